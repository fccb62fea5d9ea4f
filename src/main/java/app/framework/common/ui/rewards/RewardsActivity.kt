/*
 * Shows daily check-in data in a list headed by a check-in button. load fetches the sign data,
 * keeps it in sign and fills the list. checkIn sends today's premium from that data, shows the
 * reward dialog on success and reloads. All requests go into one disposable set, which is cleared
 * in onDestroy.
 */
package app.framework.common.ui.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.constraintlayout.motion.widget.f_2
import app.framework.common.BaseActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.model.WelfareSign
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.d0_2
import state.UiStateKind

/** The daily check-in: today's premium and each day of the cycle; the button checks in once a day. */
class RewardsActivity : BaseActivity() {
    private val disposables = CompositeDisposable()
    /**
     * Last loaded check-in data; null until the first load succeeds.
     */
    private var sign: WelfareSign? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        val checkIn = Button(this).apply { id = R.id.rewards_check_in; setText(R.string.rewards_check_in) }
        // As a header, the button scrolls with the list and takes list position 0.
        list.addHeaderView(checkIn)
        setContentView(list)
        setTitle(R.string.label_earn_rewards)
        checkIn.setOnClickListener { checkIn(list) }
        load(list)
    }

    private fun load(list: ListView) {
        disposables.add(RepositoryProvider.getBenefitsRepository().listSign()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sign ->
                this.sign = sign
                // The first row is today's premium, then one row per day with its day, premium and
                // status.
                val rows = listOf(getString(R.string.rewards_today, sign.todayPremium)) +
                    sign.welfareList.map { getString(R.string.rewards_day, it.signedDay, it.finalPremium, it.status) }
                list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
            }, { list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, listOf(it.message.orEmpty())) }))
    }

    private fun checkIn(list: ListView) {
        // Sends null when no data is loaded yet or today's premium is not a number; for example,
        // "5" sends 5.
        disposables.add(RepositoryProvider.getBenefitsRepository().checkIn(sign?.todayPremium?.toIntOrNull())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                CheckInSuccessDialog.newInstance(it.desc).show(supportFragmentManager, "CheckInSuccessDialog")
                // Reload so the list shows the new status of each day.
                load(list)
            }, { UiStateKind.Error(it).let { e -> f_2.E(this, d0_2.J(this, e.desc, e.code)) } }))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, RewardsActivity::class.java)
    }
}
