/*
 * Tool menu screen. onCreateView inflates fragment_menu_xin and builds a binding over eight
 * required child views. onViewCreated stores preference handles in two static holders and wires
 * each tile to a click listener. Four tiles go to MenuFeatureClickListener and four to
 * MenuToolClickListener, each with an action code from 0 to 3 that selects what opens.
 * onViewCreated depends on binding having been set by onCreateView.
 */
package app.tools.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.ralrobex.pic_toolslibrary.utils.PreferenceDelegate;
import com.wh.shandu.R;

import app.databinding.FragmentMenuXinBinding;
import app.prefs.AppPreferences;

public final class MenuFragment extends Fragment {
    public static MenuFragment instance;
    public FragmentMenuXinBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Uses the fragment's own inflater and a null parent rather than the arguments passed in.
        // i is advanced before each lookup, so the exception names the first missing view; if
        // wenzi_ll is absent, the message carries its resource name.
        View root = getLayoutInflater().inflate(R.layout.fragment_menu_xin, (ViewGroup) null, false);
        int i = R.id.scanQrcode;
        LinearLayout scanQrcode = (LinearLayout) ViewBindings.findChildViewById(root, R.id.scanQrcode);
        if (scanQrcode != null) {
            i = R.id.shuiyin_ll;
            LinearLayout shuiyinLl = (LinearLayout) ViewBindings.findChildViewById(root, R.id.shuiyin_ll);
            if (shuiyinLl != null) {
                i = R.id.tupian_bianji_ll;
                LinearLayout tupianBianjiLl = (LinearLayout) ViewBindings.findChildViewById(root, R.id.tupian_bianji_ll);
                if (tupianBianjiLl != null) {
                    i = R.id.wenzi_ll;
                    LinearLayout wenziLl = (LinearLayout) ViewBindings.findChildViewById(root, R.id.wenzi_ll);
                    if (wenziLl != null) {
                        i = R.id.xiangsutu_ll;
                        LinearLayout xiangsutuLl = (LinearLayout) ViewBindings.findChildViewById(root, R.id.xiangsutu_ll);
                        if (xiangsutuLl != null) {
                            i = R.id.xiaomiaozhao_iv;
                            ImageView xiaomiaozhaoIv = (ImageView) ViewBindings.findChildViewById(root, R.id.xiaomiaozhao_iv);
                            if (xiaomiaozhaoIv != null) {
                                i = R.id.yasuo_ll;
                                LinearLayout yasuoLl = (LinearLayout) ViewBindings.findChildViewById(root, R.id.yasuo_ll);
                                if (yasuoLl != null) {
                                    i = R.id.zizhiQrcode;
                                    LinearLayout zizhiQrcode = (LinearLayout) ViewBindings.findChildViewById(root, R.id.zizhiQrcode);
                                    if (zizhiQrcode != null) {
                                        FragmentMenuXinBinding menuXinBinding = new FragmentMenuXinBinding((LinearLayout) root, scanQrcode, shuiyinLl, tupianBianjiLl, wenziLl, xiangsutuLl, xiaomiaozhaoIv, yasuoLl, zizhiQrcode);
                                        // Kept in a field because onViewCreated reads it to attach
                                        // the listeners.
                                        this.binding = menuXinBinding;
                                        LinearLayout rootLayout = menuXinBinding.getRoot();
                                        return rootLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Context appContext = requireActivity();
        // Both holders get the preferences file named after the package, opened with mode 0
        // (Context.MODE_PRIVATE). The fields are static, so every user of AppPreferences and
        // PreferenceDelegate shares these handles. They are reassigned each time this view is
        // created.
        SharedPreferences appPreferences = appContext.getSharedPreferences(appContext.getPackageName(), 0);
        AppPreferences.preferences = appPreferences;
        Context toolContext = requireActivity();
        SharedPreferences toolPreferences = toolContext.getSharedPreferences(toolContext.getPackageName(), 0);
        PreferenceDelegate.preferences = toolPreferences;
        FragmentMenuXinBinding binding = this.binding;
        // Tiles alternate between the two listener classes. xiaomiaozhaoIv takes feature code 0,
        // tupianBianjiLl tool code 0 (FirstEditPageActivity), wenziLl feature code 1 and
        // zizhiQrcode tool code 1 (QRCodeActivity).
        MenuFeatureClickListener xiaomiaozhaoListener = new MenuFeatureClickListener(this, 0);
        binding.xiaomiaozhaoIv.setOnClickListener(xiaomiaozhaoListener);
        MenuToolClickListener editListener = new MenuToolClickListener(this, 0);
        ((LinearLayout) binding.tupianBianjiLl).setOnClickListener(editListener);
        MenuFeatureClickListener wenziListener = new MenuFeatureClickListener(this, 1);
        ((LinearLayout) binding.wenziLl).setOnClickListener(wenziListener);
        MenuToolClickListener qrcodeListener = new MenuToolClickListener(this, 1);
        ((LinearLayout) binding.zizhiQrcode).setOnClickListener(qrcodeListener);
        // scanQrcode takes feature code 2, which goes through the camera permission request.
        // xiangsutuLl takes tool code 2 (PicturePixelActivity), shuiyinLl feature code 3
        // (WaterMarkActivity) and yasuoLl tool code 3 (PCCompressActivity).
        MenuFeatureClickListener scanListener = new MenuFeatureClickListener(this, 2);
        binding.scanQrcode.setOnClickListener(scanListener);
        MenuToolClickListener pixelListener = new MenuToolClickListener(this, 2);
        ((LinearLayout) binding.xiangsutuLl).setOnClickListener(pixelListener);
        MenuFeatureClickListener watermarkListener = new MenuFeatureClickListener(this, 3);
        ((LinearLayout) binding.shuiyinLl).setOnClickListener(watermarkListener);
        MenuToolClickListener compressListener = new MenuToolClickListener(this, 3);
        ((LinearLayout) binding.yasuoLl).setOnClickListener(compressListener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
