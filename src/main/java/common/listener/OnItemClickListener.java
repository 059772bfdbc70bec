package common.listener;

public interface OnItemClickListener {
}
