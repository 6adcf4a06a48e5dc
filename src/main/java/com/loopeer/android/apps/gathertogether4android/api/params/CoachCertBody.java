/*
 * Request body for coach certification; checkValid requires all of name, a chosen sex, club,
 * summary and image, and getSexName yields null while no sex is picked.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import android.text.TextUtils;

import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;

public class CoachCertBody extends BaseRequestBody {
    public String name;
    public Gender sex;
    public String club;
    public String summary;
    public String image;

    @Override
    protected boolean checkValid() {
        return !TextUtils.isEmpty(name) && sex != null &&
                !TextUtils.isEmpty(club) && !TextUtils.isEmpty(summary) && !TextUtils.isEmpty(image);
    }

    public String getSexName() {
        return sex == null ? null : sex.getName();
    }

}
