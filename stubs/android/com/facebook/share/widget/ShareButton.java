// Stand-in for the Facebook SDK's ShareButton (a sign-in service's client): a click keeps the
// content it holds as the last shared content; nothing leaves the device.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.share.model.SharePhotoContent;

public class ShareButton extends Button {
    private SharePhotoContent content, shared;

    public ShareButton(Context context) {
        this(context, null);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Distribuie");
        }
        setOnClickListener(v -> shared = content);
    }

    public void setShareContent(SharePhotoContent content) {
        this.content = content;
    }

    /** The content of the last click, or null before any click. */
    public SharePhotoContent getSharedContent() {
        return shared;
    }
}
