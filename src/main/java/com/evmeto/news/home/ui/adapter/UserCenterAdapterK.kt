package com.evmeto.news.home.ui.adapter

import android.content.Context
import com.evmeto.news.home.ui.HomeTabBean
import java.util.ArrayList

/**
 * The user-centre list of the older user-centre screens: the same rows as UserCenterAdapterKNew.
 */
class UserCenterAdapterK(list: ArrayList<HomeTabBean>, context: Context, isSyrb: Boolean) :
    UserCenterAdapterKNew(list, context, isSyrb)
