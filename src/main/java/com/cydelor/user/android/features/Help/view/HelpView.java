/*
 * Callback through which the presenter hands fetched help entries to the screen.
 */
package com.cydelor.user.android.features.Help.view;

import com.cydelor.user.android.features.Help.Model.HelpBasic;

import java.util.List;

public interface HelpView {
        public void setHelps(List<HelpBasic> helps);
}
