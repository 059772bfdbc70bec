package app.adapter;

public class MediaConvergenceAdapter {
}
