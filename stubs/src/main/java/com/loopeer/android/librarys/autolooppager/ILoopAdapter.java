// Stand-in for the maker's autolooppager library's ILoopAdapter: builds and fills the pages of an AutoLoopLayout.
package com.loopeer.android.librarys.autolooppager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ILoopAdapter<T> {
    View createView(ViewGroup parent, LayoutInflater inflater, Context context);

    void bindView(View view, int position, T item);
}
