/*
 * Abstract ad view that builds shared parts of an app-ad card on top of AdBaseView: an info strip
 * with an optional close button, the close button itself, a row of app name, publisher and three
 * underlined links, and a rating and size row. initDimens fills static pixel sizes that are shared
 * by every instance, so it must run before the builders that read them (dp4 in buildLinkRow, dp6
 * in buildSizeLayout). Each link sets clickType and then calls reopenSourceDialog, which passes
 * that value to AdInfoDialog.show. The button-report overrides combine the parent's values with
 * the alpha, position and component info of buttonInfo. loadImage hands loaded images back through
 * this view's post, so the frame is changed inside a queued Runnable rather than inside the loader
 * callback.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdClickFrame;
import com.vivo.ad.view.AdClickLayout;
import com.vivo.ad.view.AdInfoDialog;
import com.vivo.ad.view.SeparatorView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.view.clickable.AdConditionalInterstitialView;
import com.vivo.mobilead.unified.base.view.clickable.ClickTrackingLayout;
import com.vivo.mobilead.unified.base.view.clickable.ClickTrackingLayoutS7;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewUtils;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONObject;

public abstract class AppInfoView extends AdBaseView {

    /**
     * Static pixel sizes shared by all instances; each holds 0 until initDimens runs, and the last
     * call to initDimens on any instance sets them for every view.
     */
    public static int dp3;
    public static int dp4;
    public static int dp5;
    public static int dp6;
    public static int dp8;
    public static int dp8Point67;
    public static int dp10;
    public static int dp12;
    public static int dp13;
    public static int dp37;
    public static int dp44;
    public static int dp50;
    public static int dp53;
    public static int dp60;
    public static int dp66;
    public static int dp71;
    public static int dp98;
    public static int dp100;
    public static int dp144;
    public static int dp212;
    public static int dp783;
    /**
     * View whose alpha, on-screen position and component info feed getBtnAlpha, getBtnCoordinate
     * and getBtnCompntInfo; it is public and is not assigned in this class.
     */
    public AdConditionalInterstitialView buttonInfo;

    /**
     * Which underlined link in buildLinkRow opened the dialog: 0, 1 or 2 in the order the links
     * are added; reopenSourceDialog reads it when it shows the dialog.
     */
    protected int clickType;
    /**
     * Replaced by a new AdInfoDialog on every reopenSourceDialog call.
     */
    private AdInfoDialog dialog;

    public AppInfoView(Context context) {
        super(context);
    }

    public AppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes null radii, so createAppInfoLayout falls back to createDefaultInfoLayout and its 4dp
     * corners.
     */
    public LinearLayout createAppInfoView(AdModel adModel, AdParams adParams, boolean supportClosable) {
        return createAppInfoLayout(adModel, adParams, supportClosable, null);
    }

    /**
     * 初始化dimens
     */
    @Override
    public void initDimens(AdModel adModel, AdParams adParams) {
        // Each size is the nominal dp value multiplied by density and then converted by dip2px, so
        // with density 1.5 the value stored in dp4 is the pixel size of 6dp.
        dp3 = DensityUtils.dip2px(hostContext, 3 * density);
        dp4 = DensityUtils.dip2px(hostContext, 4 * density);
        dp5 = DensityUtils.dip2px(hostContext, 5 * density);
        dp6 = DensityUtils.dip2px(hostContext, 6 * density);
        dp8 = DensityUtils.dip2px(hostContext, 8 * density);
        dp8Point67 = DensityUtils.dip2px(hostContext, 8.67f * density);
        dp10 = DensityUtils.dip2px(hostContext, 10 * density);
        dp12 = DensityUtils.dip2px(hostContext, 12 * density);
        dp13 = DensityUtils.dip2px(hostContext, 13 * density);
        DensityUtils.dip2px(hostContext, 16 * density);
        dp37 = DensityUtils.dip2px(hostContext, 37 * density);
        dp44 = DensityUtils.dip2px(hostContext, 44 * density);
        dp50 = DensityUtils.dip2px(hostContext, 50 * density);
        dp53 = DensityUtils.dip2px(hostContext, 53 * density);
        dp60 = DensityUtils.dip2px(hostContext, 60 * density);
        dp66 = DensityUtils.dip2px(hostContext, 66 * density);
        dp71 = DensityUtils.dip2px(hostContext, 71 * density);
        dp98 = DensityUtils.dip2px(hostContext, 98 * density);
        dp100 = DensityUtils.dip2px(hostContext, 100 * density);
        dp144 = DensityUtils.dip2px(hostContext, 144 * density);
        dp212 = DensityUtils.dip2px(hostContext, 212 * density);
        dp783 = DensityUtils.dip2px(hostContext, 783 * density);
    }

    @Override
    public LinearLayout createDefaultInfoLayout(AdModel adModel, AdParams adParams) {
        // Unlike initDimens, this radius is not multiplied by density; the same value fills all
        // eight slots, which is the per-corner x/y form that createCloseButton also passes to
        // setCornerRadii.
        float corner = DensityUtils.dip2px(getContext(), 4.0f);
        return createInfoLayout(adModel, adParams, new float[]{corner, corner, corner, corner, corner, corner, corner, corner});
    }

    /**
     * Two result paths: a decoded Bitmap goes straight to setImageBitmap, while raw bytes and a
     * file go to AdClickFrame.loadImage after an overlay color has been set. Both are queued with
     * post instead of running inside the callback.
     */
    public void loadImage(final AdClickFrame adClickFrame, String url) {
        ImageLoader.getInstance().load(url, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String loadedUrl, final Bitmap bitmap) {
                AppInfoView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        // The captured frame is checked for null only when the Runnable runs, so a
                        // null frame ends both paths without touching any view.
                        ImageView view = adClickFrame;
                        if (view != null) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }

            @Override
            public void onFileLoaded(String loadedUrl, final byte[] bytes, final File file) {
                AppInfoView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        AdClickFrame frame = adClickFrame;
                        if (frame != null) {
                            frame.setGifRoundWithOverlayColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 7)));
                            adClickFrame.loadImage(bytes, file);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a horizontal, vertically centred row. The info block is a fixed 15dp high and is not
     * multiplied by density. If supportClosable is set, the close button is appended with left and
     * right margins of 7 and 13.67 times density; with density 1 these are 7dp and 13.67dp.
     */
    public LinearLayout createAppInfoLayout(AdModel adModel, AdParams adParams, boolean supportClosable, float[] radiuses) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtils.dip2px(hostContext, 15.0f));
        infoParams.gravity = Gravity.CENTER;
        // A null or empty radius array both lead to the default 4dp corners.
        if (radiuses != null && radiuses.length != 0) {
            layout.addView(createInfoLayout(adModel, adParams, radiuses), infoParams);
        } else {
            layout.addView(createDefaultInfoLayout(adModel, adParams), infoParams);
        }
        if (supportClosable) {
            int leftMargin = DensityUtils.dip2px(getContext(), density * 7.0f);
            int rightMargin = DensityUtils.dip2px(getContext(), density * 13.67f);
            // The close button is always built in its compact, framed style here, because true is
            // passed.
            RelativeLayout closeLayout = createCloseButton(true);
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            closeParams.setMargins(leftMargin, 0, rightMargin, 0);
            layout.addView(closeLayout, closeParams);
        }
        return layout;
    }

    /**
     * 创建背景
     */
    @Override
    public GradientDrawable createBackground(float[] radiuses) {
        // The parent builds the shape and corner radii; only the fill color is replaced here.
        GradientDrawable drawable = super.createBackground(radiuses);
        drawable.setColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 178)));
        return drawable;
    }

    /**
     * 创建关闭按钮
     */
    public RelativeLayout createCloseButton(final boolean supportClosable) {
        // true gives a compact button with 2dp padding, a rounded background and an 11.3dp icon.
        // false gives 6dp padding, no background and an 8dp icon.
        int vw = DensityUtils.dip2px(getContext(), supportClosable ? 2 : 6);

        // Writes the inherited closeButton field, so each call replaces the button reference the
        // parent holds.
        closeButton = new RelativeLayout(getContext());
        if (supportClosable) {
            int corner = DensityUtils.dip2px(getContext(), 4);
            float[] ra = new float[]{corner, corner, corner, corner, corner, corner, corner, corner};

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 254)));
            drawable.setCornerRadii(ra);

            closeButton.setBackgroundDrawable(drawable);
        }
        closeButton.setPadding(vw, vw, vw, vw);
        closeButton.setContentDescription(StringDecoder.decode(new byte[]{}, 153));

        ImageView closeIcon = new ImageView(getContext());
        Drawable drawable = BitmapLoader.loadDrawable(getContext(), supportClosable ?
            StringDecryptor.decrypt(new byte[]{}, 33) : StringDecryptor.decrypt(new byte[]{}, 34));
        closeIcon.setImageDrawable(drawable);

        int iw = DensityUtils.dp2px(getContext(), supportClosable ? 11.3f : 8f);
        closeButton.addView(closeIcon, new RelativeLayout.LayoutParams(iw, iw));
        // clickListener is read when the click happens, not when the button is built, so it can be
        // assigned after this method returns.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(view);
            }
        });
        return closeButton;
    }

    /**
     * Does nothing without an adModel, or when the host is an Activity that is finishing, so no
     * dialog window is attached to an Activity that is going away. A null adParams becomes an
     * empty source suffix.
     */
    private void reopenSourceDialog() {
        if (adModel == null) {
            return;
        }
        if (this.hostContext instanceof Activity) {
            if (((Activity) this.hostContext).isFinishing()) {
                return;
            }
        }
        AdParams adParams = this.adParams;
        dialog = new AdInfoDialog(getContext(), adModel, adParams == null ? "" : adParams.getSourceAppend());
        if (!dialog.isShowing()) {
            // Exceptions thrown while showing the dialog are logged and not rethrown, so a link
            // click does not propagate a failure from the dialog.
            try {
                dialog.show(clickType);
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }

    /**
     * 获取透明度标识
     */
    @Override
    public String getBtnAlpha() {
        // If the parent value is non-empty and differs from one decoded marker value, the result
        // is the parent value, a decoded separator and this button's alpha percent. For example,
        // parent "80" with buttonInfo at 100 gives "80", the separator, then "100". Otherwise the
        // result is the alpha percent alone.
        String btnAlpha = super.getBtnAlpha();
        if (!StringDecoder.decode(new byte[]{}, 222).equals(btnAlpha) && !TextUtils.isEmpty(btnAlpha)) {
            return btnAlpha + StringDecryptor.decrypt(new byte[]{}, 202) + ViewUtils.getAlphaPercent(buttonInfo);
        }
        return String.valueOf(ViewUtils.getAlphaPercent(buttonInfo));
    }

    /**
     * 获取当前元素的组件信息
     */
    @Override
    public JSONObject getBtnCompntInfo() {
        // Only buttonInfo's component info is returned; the parent's value is not read.
        return ClickReporter.getComponentInfo(buttonInfo);
    }

    /**
     * 获取坐标标识
     */
    @Override
    public String getBtnCoordinate() {
        // An empty parent coordinate gives buttonInfo's position alone; otherwise the parent
        // value, a decoded separator and that position are joined.
        String btnCoordinate = super.getBtnCoordinate();
        return TextUtils.isEmpty(btnCoordinate) ? ViewUtils.getViewPosition(buttonInfo)
            : btnCoordinate + StringDecoder.decode(new byte[]{}, 149) + ViewUtils.getViewPosition(buttonInfo);
    }

    /**
     * 构造来源链接行
     *
     * @param adModel     广告
     * @param textColor   文字及分隔线颜色
     * @param hasSdShadow 是否需要支持投影
     */
    public LinearLayout buildLinkRow(final AdModel adModel, boolean dstWhite, final String sourceAppend,
                                     int firstWidthDp, int secondWidthDp, int textColor, boolean hasSdShadow) {
        // Returns null when there is no model or no extra info, so callers must handle a missing
        // row. dstWhite chooses ClickTrackingLayoutS7 over ClickTrackingLayout. Children run name,
        // publisher, then three links, with a divider after each item except the last link; name
        // and publisher are skipped when empty. firstWidthDp and secondWidthDp go straight to
        // setMaxWidth, which takes pixels.
        if (adModel == null || adModel.getExtraInfo() == null) {
            return null;
        }
        AdClickLayout linearLayout;

        if (dstWhite) {
            linearLayout = new ClickTrackingLayoutS7(hostContext);
        } else {
            linearLayout = new ClickTrackingLayout(hostContext);
        }
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        AdExtraInfo e = adModel.getExtraInfo();

        // One LayoutParams is shared by every divider: 0.5dp wide, 10 times density in dp tall,
        // with dp4 side margins, which are 0 if initDimens has not run.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = DensityUtils.dip2px(hostContext, 10 * density);
        layoutParams.width = DensityUtils.dip2px(hostContext, 0.5f);
        layoutParams.leftMargin = layoutParams.rightMargin = dp4;
        // The text size is truncated to an int before use as a dip size; density 1.5 gives 13, not
        // 13.5.
        int ts = (int) (9 * density);
        if (!TextUtils.isEmpty(e.getName())) {
            TextView nameView = new TextView(hostContext);
            nameView.setIncludeFontPadding(false);
            nameView.setSingleLine();
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ts);
            nameView.setTextColor(textColor);
            nameView.setMaxWidth(firstWidthDp);
            nameView.setText(e.getName());
            linearLayout.addView(nameView);
            if (hasSdShadow) {
                // Shadow blur radius 4, vertical offset 4, in black at alpha 0x4d (77 of 255,
                // about 30%).
                nameView.setShadowLayer(4f, 0, 4f, 0x4d000000);
            }

            //分隔线
            View dividerView = new View(hostContext);
            dividerView.setBackgroundColor(textColor);
            linearLayout.addView(dividerView, layoutParams);
        }

        if (!TextUtils.isEmpty(e.getPublisher())) {
            TextView publishView = new TextView(hostContext);
            publishView.setIncludeFontPadding(false);
            publishView.setSingleLine();
            publishView.setEllipsize(TextUtils.TruncateAt.END);
            publishView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ts);
            publishView.setTextColor(textColor);
            publishView.setMaxWidth(secondWidthDp);
            // The publisher is shown after a decoded prefix label.
            publishView.setText(StringDecoder.decode(new byte[]{}, 71) + e.getPublisher());
            linearLayout.addView(publishView);
            if (hasSdShadow) {
                publishView.setShadowLayer(4f, 0, 4f, 0x4d000000);
            }

            //分隔线
            View dividerView = new View(hostContext);
            dividerView.setBackgroundColor(textColor);
            linearLayout.addView(dividerView, layoutParams);
        }

        TextView privacyView = new TextView(hostContext);
        privacyView.setIncludeFontPadding(false);
        privacyView.setSingleLine();
        privacyView.setEllipsize(TextUtils.TruncateAt.END);
        privacyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ts);
        privacyView.setTextColor(textColor);
        privacyView.setText(StringDecryptor.decrypt(new byte[]{}, 91));
        privacyView.setPaintFlags(privacyView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Sets clickType 0 before reopening, because reopenSourceDialog reads that field when it
        // shows the dialog; the source click is reported first.
        privacyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickType = 0;
                AdReportUtil.reportSourceClick(adModel, sourceAppend);
                reopenSourceDialog();
            }
        });
        linearLayout.addView(privacyView);

        //分隔线
        View firstDivider = new View(hostContext);
        firstDivider.setBackgroundColor(textColor);
        linearLayout.addView(firstDivider, layoutParams);

        TextView directionsView = new TextView(hostContext);
        directionsView.setIncludeFontPadding(false);
        directionsView.setSingleLine();
        directionsView.setEllipsize(TextUtils.TruncateAt.END);
        directionsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ts);
        directionsView.setTextColor(textColor);
        directionsView.setText(StringDecryptor.decrypt(new byte[]{}, 141));
        directionsView.setPaintFlags(directionsView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        directionsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Second link: clickType 1, then the same report-and-reopen sequence.
                clickType = 1;
                AdReportUtil.reportSourceClick(adModel, sourceAppend);
                reopenSourceDialog();
            }
        });
        linearLayout.addView(directionsView);

        //分隔线
        View secondDivider = new View(hostContext);
        secondDivider.setBackgroundColor(textColor);
        linearLayout.addView(secondDivider, layoutParams);

        TextView designationView = new TextView(hostContext);
        designationView.setIncludeFontPadding(false);
        designationView.setSingleLine();
        designationView.setEllipsize(TextUtils.TruncateAt.END);
        designationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ts);
        designationView.setTextColor(textColor);
        designationView.setText(StringDecoder.decode(new byte[]{}, 94));
        designationView.setPaintFlags(designationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        designationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Third link: clickType 2, then the same report-and-reopen sequence.
                clickType = 2;
                AdReportUtil.reportSourceClick(adModel, sourceAppend);
                reopenSourceDialog();
            }
        });
        linearLayout.addView(designationView);

        // The inherited widgetClickListener is attached to the tracking layout after all children
        // have been added.
        linearLayout.setOnADWidgetClickListener(widgetClickListener);

        // The links get the same shadow as name and publisher, applied only after every view is
        // built.
        if (hasSdShadow) {
            designationView.setShadowLayer(4f, 0, 4f, 0x4d000000);
            directionsView.setShadowLayer(4f, 0, 4f, 0x4d000000);
            privacyView.setShadowLayer(4f, 0, 4f, 0x4d000000);
        }
        return linearLayout;
    }

    /**
     * App ads take the source name from extra info. Other ads try the primary source, then the
     * fallback source. A null model, or one with no source, gives "".
     */
    public String getSourceName(AdModel adModel) {
        if (adModel != null) {
            if (AdTypeUtils.isAppAd(adModel)) {
                return adModel.getExtraInfo().getSourceName();
            } else if (adModel.getPrimarySource() != null) {
                return adModel.getPrimarySource().getSourceName();
            } else if (adModel.getFallbackSource() != null) {
                return adModel.getFallbackSource().getSourceName();
            }
        }
        return "";
    }

    /**
     * 各个组件之间的分割线
     */
    @Override
    public SeparatorView createDivider(Context context) {
        // Ignores the context argument and uses getContext. The text is white, its size is 10
        // times density truncated to an int, and the side padding is 4 times density in dp.
        SeparatorView divider = new SeparatorView(getContext());
        divider.setTextSizeAndColor((int) (10 * density), Color.WHITE);
        int margin = DensityUtils.dip2px(getContext(), 4 * density);
        divider.setPadding(margin, 0, margin, 0);
        return divider;
    }

    /**
     * 构建评分及尺寸布局
     */
    @Override
    public LinearLayout buildSizeLayout(AdExtraInfo e) {
        // A null info returns null. When the model allows ratings, the row gets a star, the score,
        // a divider, the formatted size with a download icon and a second divider. After that, a
        // plain size text is always appended.
        if (e == null) {
            return null;
        }
        LinearLayout layout = new LinearLayout(hostContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        if (adModel.shouldShowRating() && e != null) {
            Bitmap star = BitmapLoader.loadBitmap(hostContext, StringDecoder.decode(new byte[]{}, 14));
            ImageView starView = new ImageView(hostContext);
            int starSize = DensityUtils.dp2px(hostContext, density * 9);
            LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(starSize, starSize);
            starView.setImageBitmap(star);
            layout.addView(starView, imageParam);

            TextView tv = new TextView(getContext());
            tv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 9)));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * density);
            // Rounds the score to one decimal: 4.26 becomes Math.round(42.6) = 43, then 43 / 10.0f
            // = 4.3.
            tv.setText(String.valueOf(Math.round(e.getScore() * 10.0f) / 10.0f));
            LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            textParam.setMargins(DensityUtils.dip2px(getContext(), 1 * density), 0, 0, 0);
            layout.addView(tv, textParam);

            View splitLine1 = new View(getContext());
            splitLine1.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 109)));
            // Dividers are 1dp wide and dp6 tall, with dp6 side margins, so they collapse to 0
            // height if initDimens has not run.
            LinearLayout.LayoutParams lineParam1 = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1), dp6);
            lineParam1.setMargins(dp6, 0, dp6, 0);
            layout.addView(splitLine1, lineParam1);

            TextView tv2 = new TextView(getContext());
            tv2.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 43)));
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * density);
            tv2.setText(formatSize(e));
            tv2.setLines(1);
            Drawable download = BitmapLoader.loadDrawable(hostContext, StringDecryptor.decrypt(new byte[]{}, 105));
            if (download != null) {
                // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set
                // here from the drawable's own minimum width and intrinsic height, each passed
                // through dip2px.
                download.setBounds(0, 0, DensityUtils.dip2px(getContext(), download.getMinimumWidth()),
                    DensityUtils.dip2px(getContext(), download.getIntrinsicHeight()));
                tv2.setCompoundDrawables(download, null, null, null);
                tv2.setCompoundDrawablePadding(dp4);
            }
            layout.addView(tv2);

            View splitLine2 = new View(getContext());
            splitLine2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 184)));
            LinearLayout.LayoutParams lineParam2 = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1), dp6);
            lineParam2.setMargins(dp6, 0, dp6, 0);
            layout.addView(splitLine2, lineParam2);
        }
        TextView tv = new TextView(hostContext);
        tv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 23)));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * density);
        // Integer division by 1024L drops the remainder: 52,000,000 bytes shows as 50781 followed
        // by a decoded unit suffix.
        tv.setText(e.getSize() / 1024L + StringDecoder.decode(new byte[]{}, 17));
        tv.setLines(1);
        layout.addView(tv);
        return layout;
    }

}
