/*
 * Checks how NativeAdLayout lays out plain NativeUnifiedADData objects built by ad(): picture,
 * icon and video patterns, the close button, and a height that follows setDefaultHeight. Expected
 * pixel sizes come from the layout's own dpToPx. The icon test reads the current
 * NativeAdLayout.defaultHeight instead of setting one. The last test checks WifiInfoReader on
 * empty input.
 */
package com.wc.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.game.BallBlast.GameTestBase;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Test;
import org.robolectric.Robolectric;

import wifi.WifiInfoReader;

public class NativeAdLayoutTest extends GameTestBase {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Every bound layout stays in this frame: the close test watches it leave, and the height test
     * reads its last child.
     */
    private final FrameLayout parent = new FrameLayout(activity);

    private NativeAdLayout bind(NativeUnifiedADData data) {
        NativeAdLayout layout = new NativeAdLayout(activity);
        parent.addView(layout);
        layout.bindAdData(data, null);
        return layout;
    }

    /**
     * The tests pass 1 as the pattern for their picture and icon ads and 2 for the video ad.
     */
    private static NativeUnifiedADData ad(int pattern, String image, String icon) {
        NativeUnifiedADData data = new NativeUnifiedADData();
        data.adPatternType = pattern;
        data.imgUrl = image;
        data.iconUrl = icon;
        data.title = "Title";
        data.desc = "Description";
        return data;
    }

    @Test
    public void imageAdShowsItsPictureAtSixteenByNineAndCloses() throws Exception {
        NativeAdLayout.setDefaultHeight(activity, 100);
        NativeAdLayout layout = bind(ad(1, pictureUrl(), null));
        ImageView picture = first(layout, ImageView.class);
        // The picture is the default height less 5 dp and keeps 16:9; for example, a 190 px height
        // expects a width of (int) (190 * 16 / 9) = 337 px.
        int height = layout.dpToPx(NativeAdLayout.defaultHeight - 5);
        assertEquals(height, picture.getLayoutParams().height);
        assertEquals((int) (height * 16F / 9F), picture.getLayoutParams().width);
        assertNotNull(first(layout, AdLogoView.class));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, layout.getLayoutParams().width);
        await(() -> picture.getDrawable() instanceof BitmapDrawable);
        first(layout, CloseButtonView.class).performClick();
        assertNull(layout.getParent());
    }

    @Test
    public void iconAdKeepsASquareIcon() {
        NativeAdLayout layout = bind(ad(1, null, "file:/none.png"));
        ImageView icon = first(layout, ImageView.class);
        assertEquals(icon.getLayoutParams().width, icon.getLayoutParams().height);
        assertEquals(layout.dpToPx(NativeAdLayout.defaultHeight - 10), icon.getLayoutParams().width);
    }

    @Test
    public void videoAdHidesTheCoverAndPlaysInTheMediaView() {
        NativeAdLayout layout = bind(ad(2, null, null));
        MediaView media = first(layout, MediaView.class);
        assertEquals(View.GONE, media.getVisibility());
        layout.loadVideo();
        assertEquals(View.GONE, layout.coverImage.getVisibility());
        assertEquals(View.VISIBLE, media.getVisibility());
        assertEquals(1, media.getChildCount());
    }

    @Test
    public void heightFollowsTheScreenWithinSixtyAndOneFiftyDp() {
        // The first number of each pair goes to setDefaultHeight and the second is the expected
        // height in dp: 20 and 400 hit the 60 and 150 dp ends of the range, and 120 lands at 76
        // dp.
        int[][] widthsAndHeights = {{20, 60}, {120, 76}, {400, 150}};
        for (int[] pair : widthsAndHeights) {
            NativeAdLayout.setDefaultHeight(activity, pair[0]);
            assertEquals(bind(ad(1, null, null)).dpToPx(pair[1]),
                    parent.getChildAt(parent.getChildCount() - 1).getLayoutParams().height);
        }
    }

    @Test
    public void wifiReaderGivesTheDefaultWhenTheNamesAreHidden() throws Throwable {
        assertEquals("", new WifiInfoReader().readWifiInfo(0, 0L, "", null));
    }
}
