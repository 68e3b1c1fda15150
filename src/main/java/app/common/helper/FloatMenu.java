/*
 * Shows a floating button over a chosen activity and a popup menu beside it, with all state kept
 * in static fields. showFloat retries every five seconds until the current activity's class name
 * matches one of two resolved names. showFloatView then builds the float view, wires its touch and
 * click handling, inflates the menu into a PopupWindow and briefly shows it invisibly so it gets
 * real sizes. initDefaultXy turns those sizes into the offsets that popMenu uses. Each opening
 * queues a TimerTask in mPopWindowDismissQeque on mTimer that closes the menu and hides the float;
 * a float click cancels every queued task before queueing a new one.
 */
package app.common.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.customize.views.TipHelper;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.common.ChannelId;
import app.core.base.tools.util.Logger;
import app.core.util.UiThread;
import app.lifecycle.hook.ResultCallback;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import app.sdk2.SdkBridge;
import com.example.ads.popup.config.PopupController;
import sdk.bridge.core.SdkCore;

public class FloatMenu {
    /**
     * The float view first appears this many milliseconds after setup; firstShow opens the menu
     * 1000 ms later still, at 4000 ms.
     */
    public static final long FIRST_SHOW_TIME = 3000;
    /**
     * Every schedule() call closes the menu this many milliseconds later unless
     * clearPopWindowDismissQeque cancels the task first.
     */
    public static final long POP_WINDOW_DISMISS_TIME = 5000;
    /**
     * Delay passed to hiddenFloatDelayed after a timed or click-driven dismiss; an outside touch
     * uses 50 instead.
     */
    public static final long FLOAT_VIEW_HIDDEN_TIME = 1000;
    /**
     * Starts at 2, and initPopMenuVisible adds one for each optional button it shows, up to 6.
     * adjustMenuViewSize reads it to pick icon and text sizes, so it must be final before that
     * call.
     */
    private static int mVisibleCnt = 2;
    /**
     * The activity's android.R.id.content view, used only as the anchor for the invisible
     * measuring show in initShowForSize.
     */
    private static View mContentView;
    private static PopupWindow mUnionPopWindow;
    private static FloatWindowView mFloatView;
    private static View mUnionDialogView;
    private static View mBtnAgreement;
    private static View mBtnEmail;
    private static View mBtnMoreGame;
    private static View mBtnPrivacy;
    private static View mBtnMusic;
    private static ImageView mMusicImg;


    private static ImageView mAgreeImg;
    private static ImageView mPrivacyImg;
    private static ImageView mEmailImg;
    private static ImageView mMoreGameImg;
    private static ImageView mNotiveImg;
    private static TextView mAgreeTxt;
    private static TextView mPrivacyTxt;
    private static TextView mEmailTxt;
    private static TextView mMoreGameTxt;
    private static TextView mNotiveTxt;
    private static TextView mMusicTxt;
    private static View mBtnNotice;

    /**
     * Offsets from the float view passed to showAsDropDown. initDefaultXy sets both, and a float
     * click recomputes only the x offset.
     */
    private static int mFloatXOff;
    private static int mFloatYOff;
    /**
     * Cached result of checkChannel; 0 means no channel has been found yet.
     */
    private static int mCurrentChannel;
    /**
     * Set once the views are built; nothing here resets it, so showFloatView builds the float at
     * most once per process.
     */
    private static boolean showed;
    /**
     * Cleared by dismissPopWindow and re-read from the popup on each ACTION_MOVE. The float click
     * reads it to choose between opening and closing the menu.
     */
    private static boolean isShowingPopMenu;

    /**
     * Holds every scheduled dismiss task so that a new click can cancel all of them at once.
     */
    private static ConcurrentLinkedQueue<TimerTask> mPopWindowDismissQeque = new ConcurrentLinkedQueue<>();
    /**
     * One Timer thread runs all dismiss tasks, off the main thread; this is why dismissPopWindow
     * posts its work to UiThread.
     */
    private static Timer mTimer = new Timer();

    /**
     * Counts showFloat calls, including its own retries, against MAX_INIT_TIMES.
     */
    private static int mInitTimes = 0;
    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 59);
    /**
     * A new task is built per schedule because a java.util.TimerTask cannot be scheduled twice;
     * Timer.schedule throws IllegalStateException for a task already scheduled or cancelled.
     */
    private static TimerTask genDismissTask() {
        return new TimerTask() {
            public void run() {
                dismissPopWindow();
                mFloatView.hiddenFloatDelayed(FLOAT_VIEW_HIDDEN_TIME);
            }
        };
    }

    /**
     * Posts to the UI thread because timer tasks call it from the Timer thread. The isShowing
     * check makes extra calls harmless when several queued tasks or handlers fire close together.
     */
    public static void dismissPopWindow() {
        UiThread.post(new Runnable() {
            public void run() {
                if (mUnionPopWindow.isShowing()) {
                    mUnionPopWindow.dismiss();
                    isShowingPopMenu = false;
                }
            }
        });
    }

    /**
     * The width is 0 until the menu view has been laid out, which needs at least one show of the
     * popup.
     */
    public static int getPopMenuWidth() {
        return mUnionDialogView.getWidth();
    }

    public static int getPopMenuHeight() {
        return mUnionDialogView.getHeight();
    }

    /**
     * Puts the menu beside the float with a 10 px gap. On the right side x is -(menuWidth + 10): a
     * 300 px menu gives -310, so it sits to the left. On the left side x is floatWidth + 10: a 150
     * px float gives 160. showAsDropDown anchors below the float, so y subtracts the float height
     * and then half the height difference to centre the menu. With mHeight and getHeight() both
     * 150 and a 250 px menu, y = -150 - 50 = -200.
     */
    private static void initDefaultXy() {
        //侧边栏靠屏幕左右的xoff值计算
        if (mFloatView.isRightFloat()) {
            Logger.d(StringDecryptor.decryptString(new byte[]{}, 200) ,  StringDecryptor.decryptString(new byte[]{}, 41));
            mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
        } else {
            Logger.d(StringDecryptor.decryptString(new byte[]{}, 231) ,  StringDecoder.decode(new byte[]{}, 94));
            mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
        }
        //侧边栏的yoff计算
        mFloatYOff = -mFloatView.mHeight + -((mUnionDialogView.getHeight() - mFloatView.getHeight()) / 2);

        Logger.d(StringDecoder.decode(new byte[]{}, 156) ,  StringDecryptor.decryptString(new byte[]{}, 118) + mFloatXOff + StringDecryptor.decryptString(new byte[]{}, 139) + mFloatYOff + StringDecoder.decode(new byte[]{}, 61) + mFloatView.mWidth + StringDecoder.decode(new byte[]{}, 43) + mFloatView.mHeight + StringDecoder.decode(new byte[]{}, 137) + mUnionDialogView.getWidth() + StringDecryptor.decryptString(new byte[]{}, 85) + mUnionDialogView.getHeight() + StringDecryptor.decryptString(new byte[]{}, 127) + mFloatView.isRightFloat());
    }

    /**
     * Tells a drag from a tap by counting ACTION_MOVE events, not by measuring distance.
     */
    public static class FloatTouchListener implements View.OnTouchListener {
        /**
         * Reset on each ACTION_DOWN and raised once per ACTION_MOVE event.
         */
        public int touchSlop = 0;
        public final int MIN_TOUCH_SLOP = 10;
        public boolean isMoved;

        private FloatTouchListener() {
        }

        /**
         * Returning true consumes the event, so after 10 move events the later MOVE and the final
         * UP never reach the view's own handling and no click fires. A short tap with fewer moves
         * returns false throughout, so the click listener still runs.
         */
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMoved = false;
                touchSlop = 0;
                Logger.d(StringDecoder.decode(new byte[]{}, 219) ,  StringDecoder.decode(new byte[]{}, 149) + isShowingPopMenu);
                break;
            case MotionEvent.ACTION_UP:
                Logger.d(StringDecryptor.decryptString(new byte[]{}, 17) ,  StringDecryptor.decryptString(new byte[]{}, 112) + isShowingPopMenu);
                break;
            case MotionEvent.ACTION_MOVE:
                touchSlop++;
                if (touchSlop >= MIN_TOUCH_SLOP) {
                    isMoved = true;
                }
                // Resyncs the flag from the popup during a drag, since the flag alone can lag
                // behind the popup's real state.
                isShowingPopMenu = mUnionPopWindow.isShowing();
                Logger.d(StringDecryptor.decryptString(new byte[]{}, 75) ,  StringDecryptor.decryptString(new byte[]{}, 23) + isShowingPopMenu);
                break;
            default:
            }
            return isMoved;
        }
    }

    /**
     * Cancels and drops every pending dismiss task. Cancelling a task that has already run just
     * returns false, so old entries are harmless.
     */
    private static void clearPopWindowDismissQeque() {
        if (mPopWindowDismissQeque.isEmpty()) {
            return;
        }
        Iterator<TimerTask> iterator = mPopWindowDismissQeque.iterator();
        while (iterator.hasNext()) {
            TimerTask next = iterator.next();
            if (next != null) {
                next.cancel();
            }
        }
        mPopWindowDismissQeque.clear();
    }

    /**
     * Inflates the menu layout, wires its buttons through initView and wraps it in a non-focusable
     * WRAP_CONTENT popup that accepts outside touches. It must run after mFloatView exists,
     * because both the posted offset calculation and firstShow read it.
     */
    private static void initPopWindow() {
        Context context = SdkCore.getInstance().getContext();
        int layoutId = ResourceIds.getLayoutId(context, StringDecoder.decode(new byte[]{}, 176));
        mUnionDialogView = LayoutInflater.from(context).inflate(layoutId, null, false);

        //初始化彩蛋窗口的控件并注册相关事件
        initView(mUnionDialogView);
        // Passing false for focusable keeps key input with the activity; together with
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN, no keyboard appears for the menu.
        mUnionPopWindow = new PopupWindow(mUnionDialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mUnionPopWindow.setOutsideTouchable(true);
        mUnionPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mUnionPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Deferred so that initDefaultXy reads measured sizes instead of zeros. initShowForSize
        // shows the popup invisibly right after this method, which gives the view its layout pass.
        mUnionDialogView.post(new Runnable() {
            public void run() {
                initDefaultXy();
            }
        });

        // Only ACTION_OUTSIDE is handled; every other event returns false and reaches the menu
        // buttons normally. An outside touch is consumed, and 200 ms later the menu closes and the
        // float hides after 50 ms, but only if the float is still visible and the menu still
        // showing.
        mUnionPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
                    return false;
                }
                Logger.d(StringDecoder.decode(new byte[]{}, 23) ,  StringDecryptor.decryptString(new byte[]{}, 35));
                UiThread.postDelayed(new Runnable() {
                    public void run() {
                        Logger.d(StringDecryptor.decryptString(new byte[]{}, 146) ,  StringDecryptor.decryptString(new byte[]{}, 177));
                        if (!mFloatView.isHidden()) {
                            if (mUnionPopWindow.isShowing()) {
                                dismissPopWindow();
                                mFloatView.hiddenFloatDelayed(50);
                            }
                        }
                    }
                }, 200);
                return true;
            }
        });
        firstShow();
    }

    /**
     * About 4000 ms after setup, opens the menu at the precomputed offsets unless the float has
     * been hidden. It then queues the usual auto-dismiss even when nothing was opened.
     */
    private static void firstShow() {
        //首次延迟弹出菜单，并安排自动收起
        UiThread.postDelayed(new Runnable() {
            public void run() {
                if (!mFloatView.isHidden()) {
                    Logger.d(StringDecoder.decode(new byte[]{}, 34) ,  StringDecryptor.decryptString(new byte[]{}, 197) + mFloatXOff + StringDecryptor.decryptString(new byte[]{}, 131) + mFloatYOff);
                    popMenu(mFloatXOff, mFloatYOff);
                }
                schedule();
            }
        }, FIRST_SHOW_TIME + 1000);
    }

    /**
     * first tells whether a usable activity was found and second holds it, or null. It falls back
     * to the last activity when there is no current one, and rejects an activity that is finishing
     * or destroyed. isDestroyed only exists from API 17, hence the version checks.
     */
    private static Pair<Boolean, Activity> getRunningActivity() {
        Activity activity = SdkCore.getInstance().getCurrentActivity();
        if (activity == null) {
            Logger.d(StringDecoder.decode(new byte[]{}, 43) ,  StringDecryptor.decryptString(new byte[]{}, 64));
            activity = SdkCore.getInstance().getLastActivity();
            if (activity == null) {
                Logger.d(StringDecryptor.decryptString(new byte[]{}, 26) ,  StringDecoder.decode(new byte[]{}, 201));
                return new Pair(false, null);
            }
        }
        boolean isFinishing = activity.isFinishing();
        if (isFinishing) {
            Logger.d(StringDecryptor.decryptString(new byte[]{}, 239) ,  StringDecryptor.decryptString(new byte[]{}, 192));
            return new Pair(false, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            boolean isDestroyed = activity.isDestroyed();
            if (isDestroyed) {
                Logger.d(StringDecoder.decode(new byte[]{}, 205) ,  StringDecoder.decode(new byte[]{}, 39));
                return new Pair(false, null);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            boolean isDestroyed2 = activity.isDestroyed();
            if (isDestroyed2) {
                Logger.d(StringDecryptor.decryptString(new byte[]{}, 105) ,  StringDecoder.decode(new byte[]{}, 127));
                return new Pair(false, null);
            }
        }
        return new Pair(true, activity);
    }

    /**
     * Because the counter rises before the check against MAX_INIT_TIMES (10), calls 1 to 9 go
     * ahead and the 10th and later calls return. That allows at most nine attempts, five seconds
     * apart. When no usable activity is found the attempt just ends with no retry; only a
     * non-matching activity reschedules itself.
     */
    public static void showFloat() {
        mInitTimes++;
        if (mInitTimes >= MAX_INIT_TIMES) {
            return;// 运行期间10次未能初始化成功，忽略之
        }
        UiThread.postDelayed(new Runnable() {
            public void run() {
                Pair<Boolean, Activity> activity = getRunningActivity();
                if (!activity.first) {
                    return;
                }
                Activity act = activity.second;
                //判断当前是否为游戏页面，不是则稍后重试
                boolean isGameActivity = checkGameActivity(act);
                if (!isGameActivity) {
                    Logger.d(StringDecryptor.decryptString(new byte[]{}, 218) ,  StringDecoder.decode(new byte[]{}, 225));
                    // This is a fresh delayed post rather than direct recursion, so the retries
                    // don't grow the stack.
                    showFloat();
                } else {
                    showFloatView(act);
                }
            }
        }, 5000);
    }

    /**
     * Compares the activity's runtime class name with two names resolved through SdkBridge. One is
     * the name PopupController returns from getSplashName, and the other is a fixed key. A match
     * with either counts.
     */
    private static boolean checkGameActivity(Activity act) {
        String activityName = act.getClass().getName();
        String splash = PopupController.getInstance().getSplashName();
        String splashActivityName = SdkBridge.getInstance().resolveName(splash);
        String name3 = SdkBridge.getInstance().resolveName(StringDecoder.decode(new byte[]{}, 64));
        Logger.d(StringDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 137) + activityName + StringDecoder.decode(new byte[]{}, 24) + splash + StringDecryptor.decryptString(new byte[]{}, 212) + name3 + StringDecryptor.decryptString(new byte[]{}, 98) + splashActivityName);
        if (!activityName.equals(splashActivityName) && !activityName.equals(name3)) {
            return false;
        }
        return true;
    }

    /**
     * The showed flag is set before the post, so a second call that arrives while the first is
     * pending returns at once. The posted steps run in a set order. The float must exist before
     * its listeners and initPopWindow are set up, and initShowForSize needs both the float and the
     * popup. The float itself is shown FIRST_SHOW_TIME later.
     */
    public static void showFloatView(final Activity activity) {
        if (showed) return;
        // Without the content view there is nothing to anchor the measuring show to, so setup
        // stops and showed stays false, which lets a later call try again.
        mContentView = activity.findViewById(android.R.id.content);
        if (mContentView == null) {
            return;
        }
        showed = true;
        mContentView.post(new Runnable() {
            public void run() {
                Logger.d(StringDecryptor.decryptString(new byte[]{}, 53) , StringDecryptor.decryptString(new byte[]{}, 178) + activity.getClass().getName());
                mFloatView = new FloatWindowView(activity);

                mFloatView.loadFloatInitPosition();
                mFloatView.setOnTouchListener(new FloatTouchListener());
                //计算彩蛋window并将自己添加到activity中
                initFloatViewOnClick();
                initPopWindow();
                initShowForSize();

                UiThread.postDelayed(new Runnable() {
                    public void run() {
                        mFloatView.firstShowFloat();
                    }
                }, FIRST_SHOW_TIME);

            }
        });
    }

    /**
     * Tapping the float toggles the menu. When opening, only the x offset is recomputed, because a
     * drag can move the float to the other side; the y offset from initDefaultXy stays. An
     * auto-dismiss is queued even if the float is hidden and no menu opened. When closing, the
     * menu is dismissed and the float hides after FLOAT_VIEW_HIDDEN_TIME.
     */
    private static void initFloatViewOnClick() {
        mFloatView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Logger.d(StringDecoder.decode(new byte[]{}, 21) ,  StringDecoder.decode(new byte[]{}, 222) + isShowingPopMenu);
                // Cleared on both branches, so that an older timer cannot close a menu that was
                // just reopened or act after a manual close.
                clearPopWindowDismissQeque();
                if (!isShowingPopMenu) {
                    clearPopWindowDismissQeque();
                    //sdk Float视图只能是左右的，不存在第三，4中情况
                    if (mFloatView.isRightFloat()) {
                        mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
                        Logger.d(StringDecoder.decode(new byte[]{}, 112) ,  StringDecoder.decode(new byte[]{}, 62) + mFloatXOff + StringDecryptor.decryptString(new byte[]{}, 174) + mFloatYOff);
                        if (!mFloatView.isHidden()) {
                            popMenu(mFloatXOff, mFloatYOff);
                        }
                    } else {
                        mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
                        Logger.d(StringDecryptor.decryptString(new byte[]{}, 194) ,  StringDecoder.decode(new byte[]{}, 68) + mFloatXOff + StringDecryptor.decryptString(new byte[]{}, 116) + mFloatYOff);
                        if (!mFloatView.isHidden()) {
                            popMenu(mFloatXOff, mFloatYOff);
                        }
                    }
                    schedule();
                } else {
                    dismissPopWindow();
                    mFloatView.hiddenFloatDelayed(FLOAT_VIEW_HIDDEN_TIME);
                    return;
                }
            }
        });
    }

    /**
     * Looks up each view id by resource name through ResourceIds and finds the views in the
     * inflated menu. initPopMenuVisible must come before adjustMenuViewSize, because the sizing
     * depends on the final mVisibleCnt. The showed guard means this runs once, so mVisibleCnt is
     * counted only once.
     */
    private static void initView(View contentview) {
        Context context = SdkCore.getInstance().getContext();
        int agreeBtnId = ResourceIds.getId(context, StringDecoder.decode(new byte[]{}, 197));
        int emailBtnId = ResourceIds.getId(context, StringDecryptor.decryptString(new byte[]{}, 134));
        int moreGamegBtnId = ResourceIds.getId(context, StringDecryptor.decryptString(new byte[]{}, 231));
        int privacyBtnId = ResourceIds.getId(context, StringDecryptor.decryptString(new byte[]{}, 115));
        int musicBtnId = ResourceIds.getId(context, StringDecryptor.decryptString(new byte[]{}, 211));
        int musicImgId = ResourceIds.getId(context, StringDecoder.decode(new byte[]{}, 99));
        int noticeId = ResourceIds.getId(context, StringDecoder.decode(new byte[]{}, 185));

        int agreeImgId = ResourceIds.getId(context, StringDecoder.decode(new byte[]{}, 190));
        int privacyImgId = ResourceIds.getId(context, StringDecryptor.decryptString(new byte[]{}, 233));
        int emailImgId = ResourceIds.getId(context, StringDecryptor.decryptString(new byte[]{}, 118));
        int moreGameImgId = ResourceIds.getId(context, StringDecoder.decode(new byte[]{}, 111));
        int notiveImgId = ResourceIds.getId(context, StringDecoder.decode(new byte[]{}, 165));

        int agreeTxtId = ResourceIds.getId(context, StringDecoder.decode(new byte[]{}, 40));
        int privacyTxtId = ResourceIds.getId(context, StringDecoder.decode(new byte[]{}, 92));
        int emailTxtId = ResourceIds.getId(context, StringDecryptor.decryptString(new byte[]{}, 199));
        int moreGameTxtId = ResourceIds.getId(context, StringDecryptor.decryptString(new byte[]{}, 227));
        int notiveTxtId = ResourceIds.getId(context, StringDecryptor.decryptString(new byte[]{}, 67));
        int musicTxtId = ResourceIds.getId(context, StringDecryptor.decryptString(new byte[]{}, 208));

        mBtnAgreement = contentview.findViewById(agreeBtnId);
        mBtnEmail = contentview.findViewById(emailBtnId);
        mBtnMoreGame = contentview.findViewById(moreGamegBtnId);
        mBtnPrivacy = contentview.findViewById(privacyBtnId);
        mBtnMusic = contentview.findViewById(musicBtnId);
        mBtnNotice = contentview.findViewById(noticeId);

        mMusicImg = contentview.findViewById(musicImgId);

        mAgreeImg = contentview.findViewById(agreeImgId);
        mPrivacyImg = contentview.findViewById(privacyImgId);
        mEmailImg = contentview.findViewById(emailImgId);
        mMoreGameImg = contentview.findViewById(moreGameImgId);
        mNotiveImg = contentview.findViewById(notiveImgId);

        mAgreeTxt = contentview.findViewById(agreeTxtId);
        mPrivacyTxt = contentview.findViewById(privacyTxtId);
        mEmailTxt = contentview.findViewById(emailTxtId);
        mMoreGameTxt = contentview.findViewById(moreGameTxtId);
        mNotiveTxt = contentview.findViewById(notiveTxtId);
        mMusicTxt = contentview.findViewById(musicTxtId);
        initPopMenuVisible();
        adjustMenuViewSize();

        // Most actions close the menu first and then open their target, so the menu does not stay
        // over the new content.
        mBtnAgreement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissPopWindow();
                ResultCallback.getInstance().openUserAgreement();
            }
        });

        // The music button leaves the menu open and restarts the five-second auto-dismiss from the
        // moment of the click. The callback then swaps the label and icon to match the new on or
        // off state.
        mBtnMusic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearPopWindowDismissQeque();
                schedule();
                BackgroundMusic.openMusicSw(new BackgroundMusic.MusicCallback() {
                    public void onMusic(boolean isOn) {
                        if (isOn) {
                            mMusicTxt.setText(StringDecryptor.decryptString(new byte[]{}, 233));
                            mMusicImg.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 223)));
                        } else {
                            mMusicTxt.setText(StringDecoder.decode(new byte[]{}, 223));
                            mMusicImg.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 229)));
                        }
                    }
                });
            }
        });

        // The second config value wins when it is not empty; otherwise the first is used, and a
        // built-in text is the last fallback when both are empty. The tip is shown on the current
        // activity.
        mBtnEmail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissPopWindow();
                String emailTips = ResultCallback.getInstance().getConfigVigameValue(StringDecoder.decode(new byte[]{}, 106));
                String emailTips2 = ResultCallback.getInstance().getConfigVigameValue(StringDecryptor.decryptString(new byte[]{}, 231));
                if (!TextUtils.isEmpty(emailTips2)) {
                    emailTips = emailTips2;
                }
                if (TextUtils.isEmpty(emailTips)) {
                    emailTips = StringDecryptor.decryptString(new byte[]{}, 148);
                }

                TipHelper helper = new TipHelper(SdkCore.getInstance().getCurrentActivity());
                helper.showTip(StringDecoder.decode(new byte[]{}, 39), emailTips);
            }
        });

        mBtnMoreGame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissPopWindow();
                ResultCallback.getInstance().openMoreGame();
            }
        });


        mBtnPrivacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissPopWindow();
                ResultCallback.getInstance().openPrivacyPolicy();
            }
        });

        mBtnNotice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissPopWindow();
                FloatMenu.showNoticeDialog(SdkCore.getInstance().getCurrentActivity());
            }
        });
    }

    /**
     * The task goes into the queue before it is scheduled, so clearPopWindowDismissQeque can
     * always reach a pending task.
     */
    private static void schedule() {
        TimerTask task = genDismissTask();
        mPopWindowDismissQeque.add(task);
        mTimer.schedule(task, POP_WINDOW_DISMISS_TIME);
    }

    /**
     * Shrinks the icons and text as more buttons become visible. Fewer than 4 gives 25 dp and 12
     * sp, exactly 4 gives 22 dp and 10 sp, and 5 or more gives 18 dp and 7 sp. At density 2.0, for
     * example, 25 dp becomes 50 px. Hidden buttons are sized too, and setTextSize(float) takes
     * scaled pixels.
     */
    private static void adjustMenuViewSize() {
        int viewSize = dip2px(SdkCore.getInstance().getContext(), 25);
        int txtSize = 12;
        if (mVisibleCnt >= 5) {
            viewSize = dip2px(SdkCore.getInstance().getContext(), 18);
            txtSize = 7;
        } else if (mVisibleCnt >=4) {
            viewSize = dip2px(SdkCore.getInstance().getContext(), 22);
            txtSize = 10;
        }
        ViewGroup.LayoutParams musicParams = mMusicImg.getLayoutParams();
        musicParams.width = viewSize;
        musicParams.height = viewSize;
        mMusicImg.setLayoutParams(musicParams);

        ViewGroup.LayoutParams agreeParams = mAgreeImg.getLayoutParams();
        agreeParams.width = viewSize;
        agreeParams.height = viewSize;
        mAgreeImg.setLayoutParams(agreeParams);

        ViewGroup.LayoutParams privacyParams = mPrivacyImg.getLayoutParams();
        privacyParams.width = viewSize;
        privacyParams.height = viewSize;
        mPrivacyImg.setLayoutParams(privacyParams);

        ViewGroup.LayoutParams emailParams = mEmailImg.getLayoutParams();
        emailParams.width = viewSize;
        emailParams.height = viewSize;
        mEmailImg.setLayoutParams(emailParams);

        ViewGroup.LayoutParams moreParams = mMoreGameImg.getLayoutParams();
        moreParams.width = viewSize;
        moreParams.height = viewSize;
        mMoreGameImg.setLayoutParams(moreParams);

        ViewGroup.LayoutParams notiveParams = mNotiveImg.getLayoutParams();
        notiveParams.width = viewSize;
        notiveParams.height = viewSize;
        mNotiveImg.setLayoutParams(notiveParams);

        mAgreeTxt.setTextSize(txtSize);
        mPrivacyTxt.setTextSize(txtSize);
        mEmailTxt.setTextSize(txtSize);
        mMoreGameTxt.setTextSize(txtSize);
        mNotiveTxt.setTextSize(txtSize);
        mMusicTxt.setTextSize(txtSize);
    }

    /**
     * 判断哪些控件需要显示
     */
    private static void initPopMenuVisible() {
        // The channel is probed first. The email button appears for the two channel ids checked
        // first in checkChannel, or whenever the config value is not empty. The more-game button
        // appears only for the first channel id. Music and notice each depend on their own check.
        // Each button shown adds one to mVisibleCnt.
        int channel = checkChannel();
        String emailTips = ResultCallback.getInstance().getConfigVigameValue(StringDecryptor.decryptString(new byte[]{}, 228));
        if (channel == ChannelId.CHANNEL_OPPO
            || channel == ChannelId.CHANNEL_VIVO
            || !TextUtils.isEmpty(emailTips)) {
            mBtnEmail.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }

        if (channel == ChannelId.CHANNEL_OPPO) {
            mBtnMoreGame.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }

        if (BackgroundMusic.openBgMusic()) {
            mVisibleCnt++;
            mBtnMusic.setVisibility(View.VISIBLE);
        }

        if (isShowNotice()) {
            mVisibleCnt++;
            mBtnNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a themed dialog from a layout and close-button id looked up by name. Back presses and
     * outside touches cannot close it, so the close text is the only way out. The width is set
     * after show(), once the window exists, to 90 percent of the screen; a 1080 px wide screen
     * gives 972 px.
     */
    private static void showNoticeDialog(Activity act) {
        int theme = ResourceIds.getStyleId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 47));
        int dialogClos = ResourceIds.getId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 9));
        int notice = ResourceIds.getLayoutId(act, StringDecoder.decode(new byte[]{}, 165));
        Logger.d(StringDecoder.decode(new byte[]{}, 198), StringDecoder.decode(new byte[]{}, 196) + theme + StringDecryptor.decryptString(new byte[]{}, 81) + notice + StringDecoder.decode(new byte[]{}, 137) + dialogClos);
        final Dialog dialog = new Dialog(act, theme);
        View contentview = LayoutInflater.from(act).inflate(notice, null);
        TextView closeDialog = contentview.findViewById(dialogClos);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(contentview);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = act.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.9); // 宽度
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Returns false for a missing or empty config value; otherwise it compares the value with a
     * fixed string, ignoring case.
     */
    public static boolean isShowNotice() {
        String IsShowNotice = PopupController.getInstance().getConfigValue(StringDecoder.decode(new byte[]{}, 175));
        if (TextUtils.isEmpty(IsShowNotice)) {
            return false;
        }
        return IsShowNotice.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 217));
    }

    /**
     * Converts dp to pixels by multiplying by the display density; adding 0.5 before the cast
     * rounds positive values to the nearest pixel. For example, 25 dp at density 2.75 gives 68.75
     * + 0.5 = 69.25, cast to 69.
     */
    private static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The float's side length in dp, read once in initShowForSize, so any change must happen
     * before showFloatView runs.
     */
    public static int mFlotViewSize = 55;
    /**
     * Added as raw pixels, not converted from dp, so the visible gap shrinks on denser screens.
     */
    private static final int mFlotViewSpace = 10;
    /**
     * Makes the float a square of mFlotViewSize dp with clicks disabled. It then shows the popup
     * invisibly, half a screen height below the content view, so the menu is laid out and gets
     * real sizes, and dismisses it after 1500 ms.
     */
    private static void initShowForSize() {
        int viewSize = dip2px(SdkCore.getInstance().getContext(), mFlotViewSize);
        mFloatView.initFloat(viewSize, viewSize);
        //先禁用点击
        mFloatView.setClickable(false);
        int y = mFloatView.mScreenHeight / 2;
        mUnionPopWindow.showAsDropDown(mContentView, 0, y);
        mUnionDialogView.setVisibility(View.INVISIBLE);
        UiThread.postDelayed(new Runnable() {
            public void run() {
                dismissPopWindow();
            }
        }, 1500);
    }

    /**
     * A positive cached id is returned at once. Otherwise the presence of classes is probed in a
     * fixed order, the first match wins and is cached, and -1 is returned when none match. That
     * result is not cached, so probing repeats on the next call.
     */
    private static int checkChannel() {
        int channel = mCurrentChannel;
        if (channel > 0) {
            return channel;
        }
        if (checkClass(StringDecryptor.decryptString(new byte[]{}, 66))) {
            mCurrentChannel = ChannelId.CHANNEL_OPPO;
            return ChannelId.CHANNEL_OPPO;
        } else if (checkClass(StringDecryptor.decryptString(new byte[]{}, 194))) {
            mCurrentChannel = ChannelId.CHANNEL_VIVO;
            return ChannelId.CHANNEL_VIVO;
        } else if (checkClass(StringDecryptor.decryptString(new byte[]{}, 163))) {
            mCurrentChannel = ChannelId.CHANNEL_HUAWEI;
            return ChannelId.CHANNEL_HUAWEI;
        } else if (checkClass(StringDecryptor.decryptString(new byte[]{}, 133))) {
            mCurrentChannel = ChannelId.CHANNEL_XIAOMI;
            return ChannelId.CHANNEL_XIAOMI;
        } else if (checkClass(StringDecoder.decode(new byte[]{}, 155))) {
            mCurrentChannel = ChannelId.CHANNEL_HONOR;
            return ChannelId.CHANNEL_HONOR;
        }

        return -1;
    }

    /**
     * Catching Throwable also covers linkage and initializer errors, so a class that cannot load
     * counts as absent. Class.forName also initializes the class when it loads.
     */
    private static boolean checkClass(String clz) {
        try {
            Class.forName(clz);
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }
    /**
     * Clears the INVISIBLE state left by the measuring show and sets the menu background. It then
     * shows the popup under the float and updates it to the menu's measured size at the same
     * offsets. When DeviceUtils.isAndroid7OrLower() returns true, nothing is shown.
     */
    private static void popMenu(int x, int y) {
        mUnionDialogView.setVisibility(View.VISIBLE);
        int viewbg = ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 249));
        mUnionDialogView.setBackgroundResource(viewbg);
        if (!DeviceUtils.isAndroid7OrLower()) {
            mUnionPopWindow.showAsDropDown(mFloatView, x, y);
            mUnionPopWindow.update(mFloatView, x, y, mUnionDialogView.getWidth(), mUnionDialogView.getHeight());
            Logger.d(StringDecoder.decode(new byte[]{}, 254), StringDecryptor.decryptString(new byte[]{}, 102) + x + StringDecryptor.decryptString(new byte[]{}, 118) + y + StringDecoder.decode(new byte[]{}, 53) + mUnionDialogView.getWidth() + StringDecryptor.decryptString(new byte[]{}, 152) + mUnionDialogView.getHeight());
        }
    }

    /**
     * Compared after the increment in showFloat, so a value of 10 allows nine attempts.
     */
    private static final int MAX_INIT_TIMES = 10;

}
