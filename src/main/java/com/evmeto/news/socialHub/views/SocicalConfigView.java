/*
 * Marker view interface that adds nothing beyond BaseView.
 */
package com.evmeto.news.socialHub.views;

import com.evmeto.news.welcome.view.base.BaseView;

public interface SocicalConfigView extends BaseView {
}
