/*
 * Shows a draggable floating icon in its own window through the WindowManager; it snaps to the
 * nearer side edge when released and half-hides itself at that edge after five seconds without
 * touch. Callers may first call loadFloatInitPosition, then initFloat to add the window, then
 * firstShowFloat to show it where getFloatPosition places it. dispatchTouchEvent moves the shared
 * mFloatLayoutParams, startAnim animates the snap, and TimerTasks on a background Timer post
 * hiddenFloat back to the UI thread. Pending hide tasks sit in a static queue that every
 * touch-down cancels.
 */
package app.common.helper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.core.util.Logger;
import app.core.util.UiThread;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import com.example.ads.popup.config.PopupController;
import sdk.bridge.core.SdkCore;

public class FloatWindowView extends RelativeLayout {

    /**
     * Static, so it holds hide tasks scheduled by every instance, and a touch-down on any instance
     * cancels all of them.
     */
    private static ConcurrentLinkedQueue<TimerTask> mHiddenTaskQeque = new ConcurrentLinkedQueue<>();
    private static final String TAG = StringDecoder.decode(new byte[]{}, 35);
    private static final String KEY_FLOAT_DIRECTION = StringDecoder.decode(new byte[]{}, 186);



    /**
     * Position codes read by getFloatPosition. For X, -1 and 1 pick the left or right edge and
     * other positive values are pixel offsets. The defaults put the float on the left edge at a
     * tenth of the screen height.
     */
    private int mFloatDirectionX = -1;
    private int mFloatDirectionY = 1;

    /**
     * Set once a move passes mTouchSlop. It gates layoutUpDate and makes ACTION_UP run the snap
     * animation, which then resets it.
     */
    private boolean isDrag = false;
    private static final int DEFAULT_FLOAT_SIZE = 150;
    private static final int FLOAT_ICON_MARGIN = 15;

    /**
     * Raw screen coordinates of the touch-down, used only to measure how far a move has gone.
     */
    private int mStartX;
    private int mStartY;

    private int mTouchSlop = 5; // movement in pixels before a touch counts as a drag


    /**
     * Set to 100 in the constructor when the dimension isn't found. It offsets the right edge in
     * landscape and bounds the top while dragging.
     */
    private int mStatusBarHeight;
    /**
     * Screen size from DeviceUtils; the width grows by the status bar height when the status bar
     * is hidden in landscape.
     */
    public int mScreenWidth;
    public int mScreenHeight;
    /**
     * Size of this view, 0 until the first onLayout; every edge and hide position subtracts it.
     */
    public int mWidth;
    public int mHeight;
    private float xInScreen = -1; // last touch x in screen coordinates, -1 before any touch
    /**
     * Touch offset inside the view at touch-down. A drag subtracts it from the raw coordinates, so
     * the grabbed point stays under the finger.
     */
    private float xInView;
    public float yInView;  // touch point inside the view

    public WindowManager mWindowManager;
    /**
     * Every move, snap, show and hide writes x or y here and then pushes it through
     * updateViewLayout. It stays null until initFloat runs, so initFloat must come first.
     */
    public WindowManager.LayoutParams mFloatLayoutParams;

    private ImageView mFloatIcon;

    private boolean isWelt = true; // float is snapped to a screen edge
    /**
     * Target x of the last snap: 0 for the left edge, the right-edge x otherwise.
     */
    private int mWeltMoveDistance = 0;
    /**
     * True while the float sits half off the edge after hiddenFloat; popFloat or a move clears it.
     */
    private boolean mHidden = false;

    /**
     * True only between a move past the slop and the next down or up; hiddenFloat does nothing
     * while it is set.
     */
    private boolean isMove = false;

    /**
     * One Timer thread per instance runs the hide tasks, which post their view work to the UI
     * thread.
     */
    private Timer mTimer = new Timer();

    public FloatWindowView(Context context) {
        this(context, null);
    }

    public FloatWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStatusBarHeight = getStatusBarHeight();

        if(mStatusBarHeight <= 0){
            mStatusBarHeight = 100;
        }
        Pair<Integer,Integer> wh = DeviceUtils.getPhysicalScreenSize(context);
        mScreenWidth = wh.first;
        mScreenHeight = wh.second;
        // Example: with a 100px status bar hidden in landscape, a width of 2340 becomes 2440.
        if(isHiddenStatusBar(SdkCore.getInstance().pairListeners())){
            if (isLandscape()) {
                mScreenWidth+=mStatusBarHeight;
            }
        }

        Logger.d( StringDecoder.decode(new byte[]{}, 214), StringDecryptor.decryptString(new byte[]{}, 17)
                + mScreenWidth + StringDecoder.decode(new byte[]{}, 43) + mScreenHeight
                + StringDecoder.decode(new byte[]{}, 34) + mStatusBarHeight);

        // The window service hosts this view as a separate window; initFloat adds it and
        // updateViewLayout moves it.
        mWindowManager = (WindowManager) getContext().getSystemService(
                StringDecoder.decode(new byte[]{}, 93));

        // Being clickable makes the view consume ACTION_DOWN, so it also receives the rest of the
        // gesture.
        setClickable(true);

        mFloatIcon = new ImageView(context);
        mFloatIcon.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().sharedCache(),
                StringDecryptor.decryptString(new byte[]{}, 207)));

        // The icon wraps its content with a 15px margin on each side, so the view is 30px wider
        // and taller than the icon.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        lp.setMargins(FLOAT_ICON_MARGIN,FLOAT_ICON_MARGIN,FLOAT_ICON_MARGIN,FLOAT_ICON_MARGIN);

        addView(mFloatIcon, lp);

    }

    /**
     * Reads the SYSTEM_UI_FLAG_FULLSCREEN bit of the decor view; a null activity counts as the
     * status bar being shown.
     */
    private boolean isHiddenStatusBar(Activity activity) {
        if (activity == null) {
            return false;
        } else {
            if ((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) {
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean isLandscape(){
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Caches the real size after each layout. Position math that runs before the first layout
        // sees 0 here.
        mWidth = getWidth();
        mHeight = getHeight();
    }

    /**
     * Animates x over 200ms to the edge on the side isRightFloat reports. In portrait, with
     * mScreenWidth 1080 and mWidth 180, the right edge is 900; landscape also subtracts the status
     * bar height. Each frame sets isWelt, so the edge-hide task scheduled on release treats the
     * float as resting on an edge.
     */
    private void startAnim() {
        ValueAnimator va;
        // snap to the side that isRightFloat() reports, so a later hide keeps to that edge
        if (!isRightFloat()) {
            mWeltMoveDistance = 0;
            Logger.d(StringDecryptor.decryptString(new byte[]{}, 29),
                    StringDecoder.decode(new byte[]{}, 120) + mWeltMoveDistance);
            va = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        } else {
            if(isLandscape()){
                // The same landscape offset popFloat and hiddenFloat apply to the right edge.
                mWeltMoveDistance = mScreenWidth - mWidth - mStatusBarHeight;
            }else{
                mWeltMoveDistance = mScreenWidth - mWidth;
            }
            Logger.d(StringDecoder.decode(new byte[]{}, 44),
                    StringDecryptor.decryptString(new byte[]{}, 59) + mWeltMoveDistance);
            va = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        }

        va.setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                isWelt = true;
                mFloatLayoutParams.x = (Integer) animation.getAnimatedValue();
                updateViewLayout(mFloatLayoutParams);
            }
        });
        va.start();


    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture clears the move state, cancels all pending hides and restores a
                // hidden float before any drag can start.
                isMove = false;

                isWelt = false;
                mStartX = (int) ev.getRawX();
                mStartY = (int) ev.getRawY();


                yInView = ev.getY();
                xInView = ev.getX();
                xInScreen = ev.getRawX();

                Logger.d( StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 1)
                        + ev.getRawX() + StringDecoder.decode(new byte[]{}, 149) + ev.getRawY()
                        + StringDecryptor.decryptString(new byte[]{}, 62) + ev.getX()
                        + StringDecoder.decode(new byte[]{}, 49) + ev.getY());

                clearHiddenQeque();
                restFloatStatus();

                break;
            case MotionEvent.ACTION_MOVE:
                isWelt = false;
                // The drag distance is the larger axis delta: dx 4 and dy 7 give 7, which exceeds
                // the slop of 5 and starts a drag.
                int dx = (int) ev.getRawX() - mStartX;
                int dy = (int) ev.getRawY() - mStartY;
                int distance = Math.max(Math.abs(dx), Math.abs(dy));

                if (distance > mTouchSlop) {
                    isDrag = true;
                    isMove = true;
                    // Any open pop menu closes once the float starts moving.
                    FloatMenu.dismissPopWindow();
                }
                Logger.d( StringDecoder.decode(new byte[]{}, 170), StringDecryptor.decryptString(new byte[]{}, 165)
                        + isDrag + StringDecryptor.decryptString(new byte[]{}, 211) + ev.getRawX()
                        + StringDecryptor.decryptString(new byte[]{}, 41) + ev.getRawY()
                        + StringDecoder.decode(new byte[]{}, 127) + ev.getX()
                        + StringDecoder.decode(new byte[]{}, 135) + ev.getY());

                // layoutUpDate changes nothing until isDrag is set, so moves within the slop
                // re-push the old position.
                layoutUpDate(ev);
                updateViewLayout(mFloatLayoutParams);
                xInScreen = ev.getRawX();
                // Any move marks the float as not hidden, since the touch-down already restored
                // it.
                mHidden = false;
                break;
            case MotionEvent.ACTION_UP:
                isMove = false;
                xInScreen = ev.getRawX();
                // Only a real drag snaps to an edge. A tap leaves the position where popFloat put
                // it.
                if (isDrag) {
                    startAnim();
                    isDrag = false;
                }
                Logger.d( StringDecryptor.decryptString(new byte[]{}, 56), StringDecryptor.decryptString(new byte[]{}, 19)
                        + ev.getRawX() + StringDecryptor.decryptString(new byte[]{}, 47) + ev.getRawY()
                        + StringDecoder.decode(new byte[]{}, 227) + ev.getX()
                        + StringDecoder.decode(new byte[]{}, 171) + ev.getY());


                // hide the float after 5 seconds without touch
                TimerTask hiddenTask = genEdgeHiddenTask();
                // Queued so the next touch-down can cancel it.
                mHiddenTaskQeque.add(hiddenTask);
                mTimer.schedule(hiddenTask,5 * 1000);


                break;

        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * Computes the window position from the raw touch point minus the grab offset, then clamps it.
     * With mScreenHeight 2000, mHeight 180 and a pop menu height of 300, maxY is 2000 - 180 - 100
     * = 1720. In portrait with a 100px status bar, minY is 100 + 75 = 175. X is clamped to
     * 0..mScreenWidth - mWidth. It only writes the params; the caller pushes them.
     */
    private void layoutUpDate(MotionEvent event) {
        if (!isDrag) {
            return;
        }
        int x = (int) (event.getRawX() - xInView);
        int y = (int) (event.getRawY() - yInView);

        // keep room for the pop menu below the float
        int defaultPopWindowHeight = FloatMenu.getPopMenuHeight();


        int maxY = mScreenHeight - mHeight - defaultPopWindowHeight/3;
        int maxX = mScreenWidth - mWidth;
        int minY ;
        int minX = 0;


        // Landscape bounds the top at the status bar alone; portrait also adds a quarter of the
        // pop menu height.
        if (isLandscape()) {
            minY = mStatusBarHeight;
            Logger.d(StringDecryptor.decryptString(new byte[]{}, 53),
                    StringDecryptor.decryptString(new byte[]{}, 133) + y
                    + StringDecryptor.decryptString(new byte[]{}, 107) + x
                    + StringDecryptor.decryptString(new byte[]{}, 78) + minY
                    + StringDecoder.decode(new byte[]{}, 33) + maxY);
        } else {
            minY = mStatusBarHeight +  FloatMenu.getPopMenuHeight() / 4;
            Logger.d(StringDecoder.decode(new byte[]{}, 220),
                    StringDecryptor.decryptString(new byte[]{}, 208) + y
                    + StringDecoder.decode(new byte[]{}, 47) + x
                    + StringDecryptor.decryptString(new byte[]{}, 175) + minY
                    + StringDecoder.decode(new byte[]{}, 129) + maxY);
        }

        if(y <= minY) y = minY;
        else if(y >= maxY) y = maxY;

        if(x < minX) x = minX;
        else if(x > maxX) x = maxX;

        mFloatLayoutParams.x = x;
        mFloatLayoutParams.y = y;
    }

    /**
     * @return whether the float is on the right half of the screen
     */
    public boolean isRightFloat() {

        // use the last touch position when there is one
        if (xInScreen!= -1) {
            // Uses integer half width: with mScreenWidth 1080, x 541 counts as right and 540 as
            // left. After any touch, the last touch x decides instead of the window x.
            if (xInScreen > mScreenWidth / 2) {
                return true;
            }
            return false;
        }

        // otherwise use the window position
        if (mFloatLayoutParams.x > mScreenWidth / 2) {
            return true;
        }

        return false;

    }

    /**
     * Posts to the UI thread so timer tasks can call it. The same params object is passed, so it
     * carries whatever values it holds when the post runs.
     */
    private void updateViewLayout(final WindowManager.LayoutParams layoutParams) {
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                mWindowManager.updateViewLayout(FloatWindowView.this, layoutParams);
            }
        });
    }

    /**
     * Restores the icon from its hidden look and moves the float back onto the screen.
     */
    private void restFloatStatus() {
        // Undoes hiddenFloat's 0.8 alpha and ±45 degree tilt around the icon center.
        mFloatIcon.setAlpha(1f);
        mFloatIcon.setPivotX(mFloatIcon.getWidth()/2f);
        mFloatIcon.setPivotY(mFloatIcon.getHeight()/2f);
        mFloatIcon.setRotation(0);

        Logger.d(StringDecryptor.decryptString(new byte[]{}, 125),
                StringDecoder.decode(new byte[]{}, 142) + mHidden
                + StringDecryptor.decryptString(new byte[]{}, 42) + isRightFloat());
        popFloat();
    }


    /**
     * Puts the float flush with its side edge. A hidden right float jumps to mScreenWidth -
     * mWidth, and a visible one moves there only if it lies left of that x. On the left, a hidden
     * float goes to 0 and a visible one with positive x is pulled to 0. In landscape the right x
     * then drops by the status bar height, e.g. 900 - 100 = 800.
     */
    private void popFloat() {
        boolean isRightFloat = isRightFloat();

        if (isRightFloat) {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            }else{
                // pull a partly off-screen float fully back in
                if(mFloatLayoutParams.x < mScreenWidth - mWidth)
                    mFloatLayoutParams.x =mScreenWidth - mWidth;
            }

            if(isLandscape()){
                mFloatLayoutParams.x -= mStatusBarHeight;
            }
        } else {

            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = 0;
            }else{
                if(mFloatLayoutParams.x >  0)
                    mFloatLayoutParams.x =  0;
            }
        }

        Logger.d(StringDecryptor.decryptString(new byte[]{}, 113),
                StringDecryptor.decryptString(new byte[]{}, 35) + mFloatLayoutParams.x);
        updateViewLayout(mFloatLayoutParams);
    }

    /**
     * Builds the window params and adds the view; it must run before any method that uses
     * mFloatLayoutParams. FLAG_NOT_TOUCH_MODAL lets touches outside the float reach windows behind
     * it. FLAG_NOT_FOCUSABLE keeps key input away from it. FLAG_LAYOUT_NO_LIMITS allows the
     * negative and past-edge x that hiddenFloat uses. TOP|START gravity makes x and y offsets from
     * the top-left corner.
     */
    public void initFloat(int floatWith, int floatHeight) {
        mFloatLayoutParams = new WindowManager.LayoutParams(floatWith, floatHeight,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888);
        mFloatLayoutParams.gravity = Gravity.TOP | Gravity.START;

        // mWidth is 0 before the first layout, so a right-edge position here is mScreenWidth
        // itself. firstShowFloat recomputes the position with the size cached by then.
        Pair<Integer,Integer> wh = getFloatPosition();
        mFloatLayoutParams.x = wh.first;
        mFloatLayoutParams.y = wh.second;

        mWindowManager.addView(this, mFloatLayoutParams);



        // The view is made invisible on a later UI pass after being added, so the window exists
        // but shows nothing until firstShowFloat.
        post(new Runnable() {
            @Override
            public void run() {
                Logger.d( StringDecoder.decode(new byte[]{}, 243),
                        StringDecryptor.decryptString(new byte[]{}, 69));

                setVisibility(INVISIBLE);
            }
        });


    }

    /**
     * Swaps the icon drawable, makes the float visible and recomputes its position from the
     * direction codes.
     */
    public void firstShowFloat() {
        setVisibility(VISIBLE);
        setClickable(true);

        mFloatIcon.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().sharedCache(),
                StringDecoder.decode(new byte[]{}, 212)));


        Pair<Integer,Integer> wh = getFloatPosition();
        mFloatLayoutParams.x = wh.first;
        mFloatLayoutParams.y = wh.second;

        updateViewLayout(mFloatLayoutParams);
    }



    public boolean isHidden(){
        return mHidden;
    }

    /**
     * Reads a saved record from PopupController, requires a StringDecoder substring in it, splits
     * it, and parses the first two parts as the X and Y codes. An empty record, a missing
     * substring or more than two parts returns early and keeps the defaults. A failed parse, or a
     * record with fewer than two parts failing on s[1], is caught the same way. Because it only
     * sets fields, it must run before initFloat or firstShowFloat to affect placement.
     */
    public void loadFloatInitPosition(){
        String recordInfo = PopupController.getInstance().lastKey(
                StringDecryptor.decryptString(new byte[]{}, 231));
        if(TextUtils.isEmpty(recordInfo)){
            return;
        }

        if(!recordInfo.contains(
                StringDecoder.decode(new byte[]{}, 224))){
            return;
        }

        String[] s = recordInfo.split(
                StringDecoder.decode(new byte[]{}, 162));
        if(s == null || !(s.length <= 2)){
            return;
        }

        try {
            Integer x = Integer.valueOf(s[0]);
            Integer y = Integer.valueOf(s[1]);

            Logger.d( StringDecoder.decode(new byte[]{}, 170), StringDecryptor.decryptString(new byte[]{}, 91)
                    + x + StringDecryptor.decryptString(new byte[]{}, 71) + y);

            mFloatDirectionX = x;
            mFloatDirectionY = y;
        } catch (Exception e) {
            return;
        }
    }

    public   int  getFloatDirectionX(){
        return mFloatDirectionX;
    }

    public int getFloatDirectionY(){
        return mFloatDirectionY;
    }

    /**
     * Turns the stored direction values into a window position.
     * @return (left,top)
     */
    public Pair<Integer, Integer> getFloatPosition(){
        int left = mFloatDirectionX;
        int top = mFloatDirectionY;

        Logger.d( StringDecoder.decode(new byte[]{}, 236), StringDecryptor.decryptString(new byte[]{}, 79)
                + mFloatDirectionX + StringDecoder.decode(new byte[]{}, 252) + mFloatDirectionY);

        if(mFloatDirectionX == -1){
            left = 0;
        }else if(mFloatDirectionX == 1){
            left = mScreenWidth - mWidth;
        }else if(mFloatDirectionX <= 0){
            left = 0;
        }

        if(mFloatDirectionY == -1){
            if(isLandscape()){
                top = (int)(mScreenHeight * 0.8);
            }else{
                top = (int)(mScreenHeight * 0.9);
            }
        }else if(mFloatDirectionY == 1){
            top = (int)(mScreenHeight*0.1);
            if(isLandscape()){
                top+=mStatusBarHeight;
            }
        }else if(mFloatDirectionY == 0){
            top = (int)(mScreenHeight* 0.5);
        }else if(mFloatDirectionY <= 0){
            top = (int)(mScreenHeight* 0.1);
        }


        Logger.d( StringDecoder.decode(new byte[]{}, 67), StringDecryptor.decryptString(new byte[]{}, 12)
                + left + StringDecoder.decode(new byte[]{}, 95) + top);

        return new Pair<>(left,top);
    }

    /**
     * Looks up the system status bar dimension by resource name, type and package; returns 0 when
     * no identifier is found.
     */
    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 78),
                StringDecryptor.decryptString(new byte[]{}, 228),
                StringDecryptor.decryptString(new byte[]{}, 2));
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Unlike the release task, this hide doesn't wait for the float to rest on an edge, though
     * hiddenFloat still skips it while moving or already hidden.
     */
    public void hiddenFloatDelayed(long delayMillis){
        TimerTask hiddenTask = genHiddenTask();
        mHiddenTaskQeque.add(hiddenTask);
        mTimer.schedule(hiddenTask,delayMillis);
    }

    /**
     * Runs on the Timer thread, so it only posts hiddenFloat to the UI thread.
     */
    private TimerTask genHiddenTask(){
        return new TimerTask() {
            @Override
            public void run() {
                Logger.d( StringDecryptor.decryptString(new byte[]{}, 203),
                        StringDecoder.decode(new byte[]{}, 24));
                UiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        hiddenFloat();
                    }
                });

            }
        };
    }

    private TimerTask genEdgeHiddenTask(){
        return new TimerTask() {
            @Override
            public void run() {
                Logger.d( StringDecryptor.decryptString(new byte[]{}, 66),
                        StringDecoder.decode(new byte[]{}, 12));
                Logger.d( StringDecoder.decode(new byte[]{}, 7), StringDecryptor.decryptString(new byte[]{}, 99)
                        + isWelt + StringDecoder.decode(new byte[]{}, 190) + isRightFloat()
                        + StringDecoder.decode(new byte[]{}, 145) + mHidden);
                // only hide a float that rests on a screen edge
                if(isWelt && !mHidden){
                    UiThread.post(new Runnable() {
                        @Override
                        public void run() {
                            hiddenFloat();
                        }
                    });
                }
            }
        };
    }

    /**
     * Moves the float half off the screen edge and tilts its icon by 45 degrees.
     */
    private void hiddenFloat() {
        Logger.d( StringDecryptor.decryptString(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 250)
                + isMove + StringDecryptor.decryptString(new byte[]{}, 130) + mHidden);
        // Skips during a drag or when already hidden, so repeated hide tasks don't shift the float
        // twice.
        if(!isMove && !mHidden){
            Logger.d( StringDecryptor.decryptString(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 19)
                    + mWidth + StringDecoder.decode(new byte[]{}, 219) + (mWidth/2));


            FloatMenu.dismissPopWindow();

            mFloatIcon.setAlpha(0.8f);
            // Set here so the next touch-down's popFloat snaps the float back fully onto the
            // screen.
            mHidden = true;
            if(isRightFloat()){

                mFloatIcon.setPivotX(mFloatIcon.getWidth()/2f);
                mFloatIcon.setPivotY(mFloatIcon.getHeight()/2f);
                mFloatIcon.setRotation(-45);

                if(isLandscape()){
                    // Half the view lies past the right edge: with mScreenWidth 1080 and mWidth
                    // 180, x is 990.
                    mFloatLayoutParams.x = mScreenWidth - mWidth/2 - mStatusBarHeight;
                }else{
                    mFloatLayoutParams.x = mScreenWidth - mWidth/2;
                }
                Logger.d( StringDecoder.decode(new byte[]{}, 214), StringDecryptor.decryptString(new byte[]{}, 114)
                        + mFloatLayoutParams.x + StringDecoder.decode(new byte[]{}, 119) + mFloatLayoutParams.y);
                updateViewLayout(mFloatLayoutParams);
            }else{

                mFloatIcon.setPivotX(mFloatIcon.getWidth()/2f);
                mFloatIcon.setPivotY(mFloatIcon.getHeight()/2f);
                mFloatIcon.setRotation(45);

                // Negative x puts half the view past the left edge, e.g. -90 for mWidth 180.
                mFloatLayoutParams.x = - mWidth/2;
                Logger.d( StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 88)
                        + mFloatLayoutParams.x + StringDecoder.decode(new byte[]{}, 123) + mFloatLayoutParams.y);
                updateViewLayout(mFloatLayoutParams);
            }
        }
    }

    /**
     * Cancels every queued task from all instances, then empties the queue. A TimerTask that is
     * already running is not stopped by cancel.
     */
    private static void clearHiddenQeque(){
        if(mHiddenTaskQeque.isEmpty()) return;

        for(TimerTask task : mHiddenTaskQeque){
            if(task != null){
                task.cancel();
            }
        }

        mHiddenTaskQeque.clear();
    }

}
