package tirada.tarot.tarotmarsella

import b2.b_2
import b2.e_2

class ReadyListener(val activity: MainActivity) : b_2.a_2 {
    override fun a(e: e_2?) {
        activity.updateBanner()
    }
}
