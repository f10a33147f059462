/*
 * View contract adding to BaseView one callback that takes no arguments.
 */
package com.evmeto.news.topicPlus.view

import com.evmeto.news.welcome.view.base.BaseView

interface TopicPublishViewK : BaseView {
    fun insertDiscuss();

}
