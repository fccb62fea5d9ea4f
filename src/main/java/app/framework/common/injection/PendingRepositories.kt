package app.framework.common.injection

import android.content.Context
import com.elritix.common.network.NetworkConfig
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.useraction.UserActionDialogDataRepository
import com.google.android.play.core.assetpacks.w0_2

// RepositoryProvider's members over repositories that don't compile yet: each goes back into
// RepositoryProvider (and injectUserActionStore into inject) once its repository compiles.
lateinit var userActionStore: w0_2

fun RepositoryProvider.injectUserActionStore(context: Context, networkConfig: NetworkConfig) {
    userActionStore = w0_2(context, networkConfig)
}

fun RepositoryProvider.getBookRepository(): BookDataRepository {
    return BookDataRepository(store)
}

fun RepositoryProvider.getChapterRepository(): BookShelfDataRepository {
    return BookShelfDataRepository(store)
}

fun RepositoryProvider.getHomeRepository(): RecommendDataRepository {
    return RecommendDataRepository(store)
}

fun RepositoryProvider.getUserActionRepository(): UserActionDialogDataRepository {
    return UserActionDialogDataRepository(userActionStore)
}
