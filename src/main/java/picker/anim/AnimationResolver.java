/*
 * Maps a picker gravity to a slide animation resource, choosing in or out by the flag.
 */
package picker.anim;

import android.view.Gravity;

import com.bigkoo.pickerview.R;

public class AnimationResolver {
    public static int resolveAnimation(int gravity, boolean in) {
        if (gravity == Gravity.BOTTOM) {
            return in ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
        } else {
            // Every gravity except BOTTOM gets -1, including CENTER.
            return -1;
        }
    }
}
