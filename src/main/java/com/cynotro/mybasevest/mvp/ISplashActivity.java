/*
 * Marker view contract for the splash screen, adding nothing to BaseView.
 */
package com.cynotro.mybasevest.mvp;

import com.cynotro.mybasevest.base.BaseView;

public interface ISplashActivity extends BaseView {
}
