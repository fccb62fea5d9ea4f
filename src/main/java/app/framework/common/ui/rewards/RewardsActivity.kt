package app.framework.common.ui.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import app.framework.common.BaseActivity
import app.framework.common.injection.RepositoryProvider
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/** The daily check-in: today's premium and each day of the cycle. */
class RewardsActivity : BaseActivity() {
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        setContentView(list)
        setTitle(R.string.label_earn_rewards)
        disposables.add(RepositoryProvider.getBenefitsRepository().listSign()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sign ->
                val rows = listOf(getString(R.string.rewards_today, sign.todayPremium)) +
                    sign.welfareList.map { getString(R.string.rewards_day, it.signedDay, it.finalPremium, it.status) }
                list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
            }, { list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, listOf(it.message.orEmpty())) }))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, RewardsActivity::class.java)
    }
}
