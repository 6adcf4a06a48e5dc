package com.ralmebex.utilities;

import java.util.ArrayList;

public class Lists {

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<>();
    }
}
