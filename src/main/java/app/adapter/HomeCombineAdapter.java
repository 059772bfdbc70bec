package app.adapter;

public class HomeCombineAdapter {
}
