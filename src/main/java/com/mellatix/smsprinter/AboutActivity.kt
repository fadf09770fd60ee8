package com.mellatix.smsprinter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.mellatix.smsprinter.databinding.ActivityAboutBinding

/** Version and the maker's contact rows, each opening the app that handles it. */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        binding.textVersion.text = getString(R.string.about_version, version)
        binding.rowPhone.setOnClickListener {
            open(Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.company_phone_dial))))
        }
        binding.rowAddress.setOnClickListener {
            open(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(getString(R.string.company_address)))))
        }
        binding.rowWebsite.setOnClickListener {
            open(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.company_website_url))))
        }
    }

    private fun open(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.about_no_app, Toast.LENGTH_SHORT).show()
        }
    }
}
