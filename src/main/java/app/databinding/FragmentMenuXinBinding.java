package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/** Binding of fragment_menu_xin. */
public final class FragmentMenuXinBinding {
    public final LinearLayout rootView;
    public final LinearLayout scanQrcode;
    public final LinearLayout shuiyinLl;
    public final LinearLayout tupianBianjiLl;
    public final LinearLayout wenziLl;
    public final LinearLayout xiangsutuLl;
    public final ImageView xiaomiaozhaoIv;
    public final LinearLayout yasuoLl;
    public final LinearLayout zizhiQrcode;

    public FragmentMenuXinBinding(LinearLayout rootView, LinearLayout scanQrcode, LinearLayout shuiyinLl,
            LinearLayout tupianBianjiLl, LinearLayout wenziLl, LinearLayout xiangsutuLl, ImageView xiaomiaozhaoIv,
            LinearLayout yasuoLl, LinearLayout zizhiQrcode) {
        this.rootView = rootView;
        this.scanQrcode = scanQrcode;
        this.shuiyinLl = shuiyinLl;
        this.tupianBianjiLl = tupianBianjiLl;
        this.wenziLl = wenziLl;
        this.xiangsutuLl = xiangsutuLl;
        this.xiaomiaozhaoIv = xiaomiaozhaoIv;
        this.yasuoLl = yasuoLl;
        this.zizhiQrcode = zizhiQrcode;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
