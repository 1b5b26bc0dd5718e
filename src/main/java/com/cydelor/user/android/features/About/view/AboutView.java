/*
 * Callback through which the presenter hands loaded About entries to the screen.
 */
package com.cydelor.user.android.features.About.view;

import com.cydelor.user.android.features.About.model.About;

import java.util.List;

public interface AboutView {

    void setAbout(List<About> list);


}
