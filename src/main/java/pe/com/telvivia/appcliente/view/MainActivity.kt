/*
 * Acts as the splash screen. It hides the action bar and, when online, refreshes remote settings
 * through Utility. It then fills a progress bar on a background thread and opens
 * MenuOptionActivity.
 */
package pe.com.telvivia.appcliente.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import pe.com.telvivia.appcliente.R
import utils.Constants
import utils.Utility

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        title = Constants.MAIN_TITLE
        supportActionBar?.hide()
        if(Utility.isOnline(this)) {
            Utility.updateRemoteConfig()
        }
        loadProgress()

    }

    // Advances the splash progress bar, then opens the menu
    private fun loadProgress(){
        // Created on the main thread, so the runnables posted to it update the ProgressBar on the
        // UI thread, which the worker thread may not touch.
        val mHandler = Handler()
        var mProgressStatus = findViewById<ProgressBar>(R.id.progress_Bar)!!.progress
        Thread(Runnable {
            // Climbs in steps of 5 from the bar's current value until it reaches TIME_LOAD_SPLASH;
            // for example, from 0 to 100 takes 20 posts.
            while(mProgressStatus<Constants.TIME_LOAD_SPLASH){
                mProgressStatus+=5
                mHandler.post(Runnable {
                    findViewById<ProgressBar>(R.id.progress_Bar)!!.progress=mProgressStatus
                })
            }
            // TIME_LOAD_SPLASH serves both as the bar's limit and as the sleep in milliseconds;
            // goMenuActivity is then called from this worker thread.
            Thread.sleep(Constants.TIME_LOAD_SPLASH.toLong())
            goMenuActivity()
        }).start()
    }

    fun goMenuActivity() {
        val intent = Intent(this, MenuOptionActivity::class.java)
        startActivity(intent)
    }
}
