/*
 * Configures the comments navigation argument with a custom non-nullable NavType. A Bundle holds
 * the value as a Parcelable, while string values, such as those from a route or deep link, are
 * decoded as CommentsVo2 JSON.
 */
package com.weldavo.pinto_smalto.compose.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

import com.weldavo.pinto_smalto.core.bean.bean.vo.comments.CommentsVo2
import com.weldavo.pinto_smalto.core.enums.ComType

import kotlinx.serialization.json.Json

object CommentsNavArgument : (NavArgumentBuilder) -> Unit{
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            this.type = object : NavType<Parcelable>(false) {
                override fun get(bundle: Bundle, key: String): Parcelable? {
                    return bundle.getParcelable(key)
                }

                // decodeFromString throws on malformed JSON or fields that CommentsVo2 cannot
                // accept.
                override fun parseValue(value: String): Parcelable {
                    return Json.decodeFromString<CommentsVo2>(value)
                }

                override fun put(bundle: Bundle, key: String, value: Parcelable) {
                    bundle.putParcelable(key, value)
                }

                override val name: String
                    get() = "SupportParcelable"
            }
            // Used when the argument is absent, and is the same value CommentsInitializer falls
            // back to.
            defaultValue = CommentsVo2(ComType.게임)
        }
    }
}
