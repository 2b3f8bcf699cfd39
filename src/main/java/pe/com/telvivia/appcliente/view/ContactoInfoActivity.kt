/*
 * Shows the static contact information screen by inflating its layout, with no other behaviour.
 */
package pe.com.telvivia.appcliente.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pe.com.telvivia.appcliente.R

class ContactoInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacto_info)
    }
}
