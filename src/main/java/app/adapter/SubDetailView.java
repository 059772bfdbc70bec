package app.adapter;

public class SubDetailView {
}
