package com.loopeer.android.apps.gathertogether4android.model;

import android.content.Intent;
import android.os.Parcel;

import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModelIntentTest {

    /** Screens hand models to each other as Intent extras, which are parcelled on the way. */
    @Test
    public void modelSurvivesAParcelledIntent() {
        UserProfile user = new UserProfile();
        user.id = "7";
        user.nickname = "Ann";
        user.sex = Gender.FEMALE;
        Intent intent = new Intent().putExtra("extra_user", user);

        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent back = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        UserProfile copy = (UserProfile) back.getSerializableExtra("extra_user");
        assertEquals("7", copy.id);
        assertEquals("Ann", copy.nickname);
        assertEquals(Gender.FEMALE, copy.sex);
    }
}
