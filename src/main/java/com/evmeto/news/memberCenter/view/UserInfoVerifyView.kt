/*
 * Callback for a screen that receives a user-info verification result as a nullable string.
 */
package com.evmeto.news.memberCenter.view

import com.evmeto.news.welcome.view.base.BaseView

interface UserInfoVerifyView : BaseView {
    fun verifyResult(result: String?)
}
