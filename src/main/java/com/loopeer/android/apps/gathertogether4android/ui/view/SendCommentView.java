/*
 * Builds a comment input row. It inflates its layout into itself, binds the comment field, send
 * button and bar, and watches the field so the send button is highlighted and clickable only while
 * text is present. A tap on send goes to the OnSendClickListener set by the caller, who reads the
 * text through getCommentText.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.widget.ExtendedEditText;
import com.loopeer.android.apps.gathertogether4android.utils.LengthInputFilter;

public class SendCommentView extends LinearLayout {

    @Bind(R.id.comment)
    ExtendedEditText mComment;
    @Bind(R.id.send)
    Button mSend;
    @Bind(R.id.comment_input_bar)
    LinearLayout mCommentInputBar;

    OnSendClickListener sendListener;

    public SendCommentView(Context context) {
        this(context, null);
    }

    public SendCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SendCommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this view.
        // ButterKnife.bind must come after this, because it finds the fields among those children.
        LayoutInflater.from(context).inflate(R.layout.comment_sent,this,true);
        ButterKnife.bind(this);
        mComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged receives the whole current text, so this check covers typing,
                // pasting and deleting. For example, deleting the last character gives length 0
                // and disables send.
                if(s.length()>0){
                    mSend.setTextColor(getResources().getColor(R.color.left_bar_bg_color_selected));
                    mSend.setClickable(true);
                }else {
                    mSend.setTextColor(getResources().getColor(R.color.text_color_disable));
                    mSend.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // setFilters replaces any filters already on mComment, such as ones set in XML, with this
        // single filter.
        mComment.setFilters(new InputFilter[]{new LengthInputFilter(200,true)});
        mSend.setOnClickListener(new SendButtonClickListener(this));
    }


    public void setOnSendClickListener(OnSendClickListener l) {
        sendListener = l;
    }

    public CharSequence getCommentText(){
        // Returns the field's live Editable, which keeps changing as the user edits; call toString
        // on it to keep a snapshot.
        return mComment.getText();
    }


    public ExtendedEditText getEditTextComment(){
        return mComment;
    }

    public Button getButtonSend(){
        return mSend;
    }

    public interface OnSendClickListener {
        void onSend();
    }

}
