/*
 * Shows an image from the app's assets over a container and fades it away on request. show loads
 * the bitmap, adds a center-cropped ImageView to the container, and keeps both in fields. A Nop
 * message then runs fadeOut on the UI thread; any other message is answered with an ErrorResponse.
 * fadeOut animates the view's alpha from 1 to 0 over 500 ms and hides the view when the animation
 * ends. 50 ms later it removes the view from the container, recycles the bitmap and clears both
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvalix.unityApp.communication.dto.ErrorModule;
import com.fenvalix.unityApp.communication.dto.ErrorResponse;
import com.fenvalix.unityApp.communication.dto.Message;
import com.fenvalix.unityApp.communication.dto.Nop;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public final class ImageOverlay implements MessageHandler {
    Activity activity;
    private MessageSender sender;
    /**
     * The view added by show; set back to null once it has been taken out of the container.
     */
    View overlay;
    FrameLayout container;
    /**
     * Kept so the bitmap can be recycled after the overlay leaves the container.
     */
    Bitmap bitmap;

    public ImageOverlay(MessageSender sender, FrameLayout container, Activity activity) {
        this.sender = sender;
        this.container = container;
        this.activity = activity;
    }

    /**
     * On IOException the stack trace is printed and null is returned, leaving the ImageView with
     * no image.
     */
    private Bitmap loadBitmap() {
        AssetManager am = activity.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream is = am.open(StringDecoder.decode(404465381));
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Adds a view to the container, so it runs on the UI thread, where the fade-out path also
     * posts its view work.
     */
    public final void show() {
        ImageView imageview = new ImageView(activity);
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.bitmap = loadBitmap();
        imageview.setImageBitmap(this.bitmap);
        container.addView(imageview);
        container.invalidate();
        this.overlay = imageview;
    }

    @Override
    public final void handle(Message message) {
        if (message instanceof Nop) {
            // fadeOut starts an animation on a view, so it is posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    fadeOut();
                }
            });

        } else {
            sender.send(new ErrorResponse(ErrorModule.UNKNOWN, StringDecoder.decode(-1865722049)));
        }
    }

    protected final void fadeOut() {
        // Calling fadeOut before show or after removal does nothing.
        if (this.overlay != null) {
            AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
            // A single 500 ms pass with no repeats.
            fadeOutAnimation.setDuration(500L);
            fadeOutAnimation.setRepeatCount(0);
            fadeOutAnimation.setFillAfter(true);
            fadeOutAnimation.setFillEnabled(false);
            this.overlay.startAnimation(fadeOutAnimation);
            // The end callback does the hiding and the delayed cleanup.
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    // Detaches the finished animation before the view is hidden.
                    ImageOverlay.this.overlay.setAnimation(null);
                    // Hidden at once; removed shortly after.
                    ImageOverlay.this.overlay.setVisibility(View.INVISIBLE);
                    final Timer timer = new Timer();
                    // Removes the overlay and frees its bitmap shortly after it has been hidden
                    timer.schedule(new TimerTask() {
                        @Override
                        public final void run() {
                            // The task runs once, so its timer thread ends with it.
                            timer.cancel();
                            // The TimerTask runs on the timer's own thread, so the view removal
                            // and bitmap recycling are posted back to the UI thread.
                            ImageOverlay.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    ImageOverlay.this.container.removeView(ImageOverlay.this.overlay);
                                    // loadBitmap returns null when the asset cannot be opened.
                                    if (ImageOverlay.this.bitmap != null) {
                                        // Recycled only after the view is removed, so the view no
                                        // longer draws it.
                                        ImageOverlay.this.bitmap.recycle();
                                    }
                                    ImageOverlay.this.overlay = null;
                                    ImageOverlay.this.bitmap = null;
                                }
                            });
                        }
                    }, 50L);
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationStart(Animation animation) {
                }
            });
        }
    }
}
