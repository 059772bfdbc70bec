package app.adapter;

public class RecommendAdapter {
}
