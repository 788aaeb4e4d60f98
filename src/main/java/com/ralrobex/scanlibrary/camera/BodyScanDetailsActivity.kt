/*
 * Shows a scan result screen that draws under a transparent status bar, loads the image from the
 * intent's "imageUrl" extra with Glide and lists the entries from the "scanInfo" extra. The
 * binding is inflated and set as content before any view in it is used, and the back button closes
 * the activity.
 */
package com.ralrobex.scanlibrary.camera

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.ralrobex.scanlibrary.bean.DiscernInfoBean
import databinding.ActivityBodyScanBinding

class BodyScanDetailsActivity : AppCompatActivity() {
    var binding: ActivityBodyScanBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 透明状态栏，内容延伸到状态栏下方
        val window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivityBodyScanBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The "scanInfo" extra is expected to hold an ArrayList of DiscernInfoBean, and the cast
        // is not checked.
        val list = intent.getSerializableExtra("scanInfo") as ArrayList<DiscernInfoBean>
        val imageUrl = intent.getStringExtra("imageUrl")
        Glide.with(this).load(imageUrl).into(binding!!.scanImage)
        val builder = StringBuilder()
        for (bean in list) {
            // An entry with a null or empty root is skipped even if its keyword is set. Each kept
            // entry adds two labelled lines and then a blank line.
            if (!TextUtils.isEmpty(bean.root)) {
                builder.append("\u8bc6\u522b\u6807\u7b7e\uff1a" + bean.root + '\n')
                builder.append("\u8bc6\u522b\u7269\u4f53\uff1a" + bean.keyword + "\n\n")
            }
        }
        // If no entry was kept, including when the list is empty, the builder stays empty and a
        // fixed fallback message is shown instead.
        binding!!.scanResultText.text = if (!TextUtils.isEmpty(builder.toString())) {
            builder.toString()
        } else {
            "\u6682\u65e0\u8bc6\u522b\u5230\u76f8\u5173\u6807\u7b7e\u4e0e\u7269\u4f53\u4fe1\u606f"
        }
        binding!!.backButton.setOnClickListener { finish() }
    }
}
