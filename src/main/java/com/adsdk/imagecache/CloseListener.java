package com.adsdk.imagecache;

/** The close button of the advanced feed layout; it dismisses as DismissListener does. */
public class CloseListener extends DismissListener {
}
