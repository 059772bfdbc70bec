package app.adapter;

public class RevelationAdapter {
}
