/*
 * Callbacks a view implements to show an error message or an empty state.
 */
package app.view;

import common.view.BaseView;

public interface ChannelDetailView extends BaseView {

    void showError(String msg);

    void showEmpty();

}
