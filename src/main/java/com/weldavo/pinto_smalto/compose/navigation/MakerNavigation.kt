/*
 * Adds seven composable destinations to the given graph builder, taking each screen's content from
 * MakerNavigationContents. Only the episode destination takes an argument, selectGame, which a
 * custom NavType carries in a Bundle as a Parcelable and decodes from JSON when it arrives as
 * route text. After these destinations, it attaches character and choice navigation under the
 * builder's own route.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.navigation.compose.composable

internal class MakerNavigation : (androidx.navigation.NavGraphBuilder) -> kotlin.Unit {
    override fun invoke(navigation: androidx.navigation.NavGraphBuilder) {
        // Read before the destinations are added and unwrapped only at the end. A builder without
        // a route therefore fails only when the nested navigations are attached.
        val route = navigation.route

        navigation.composable(
            "만들기_수정",
            content = com.weldavo.pinto_smalto.compose.navigation.MakerNavigationContents.gameEditContent
        )
        navigation.composable(
            "만들기_에피소드/{selectGame}",
            arguments = listOf(androidx.navigation.navArgument("selectGame") {
                // The false argument forbids a null selectGame. A route must therefore always
                // supply it.
                this.type = object :
                    androidx.navigation.NavType<android.os.Parcelable>(false) {
                    override fun put(
                        bundle: android.os.Bundle,
                        key: kotlin.String,
                        value: android.os.Parcelable
                    ) {
                        bundle.putParcelable(key, value)
                    }

                    override fun get(
                        bundle: android.os.Bundle,
                        key: kotlin.String
                    ): android.os.Parcelable? {
                        return bundle.getParcelable(key)
                    }

                    // When selectGame arrives as text in the route, it is decoded as JSON into
                    // ModelGameListMake. The text must match that model's serializer.
                    override fun parseValue(value: kotlin.String): android.os.Parcelable {
                        return kotlinx.serialization.json.Json.decodeFromString(
                            com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake.serializer(),
                            value
                        )
                    }

                    override val name: kotlin.String
                        get() = "SupportParcelable"
                }
            }),
            content = com.weldavo.pinto_smalto.compose.navigation.MakerNavigationContents.makeEpisodeContent
        )
        navigation.composable(
            "만들기_페이지",
            content = com.weldavo.pinto_smalto.compose.navigation.MakerNavigationContents.makePageContent
        )
        navigation.composable(
            "만들기_대화",
            content = com.weldavo.pinto_smalto.compose.navigation.MakerNavigationContents.makeTalkContent
        )
        navigation.composable(
            "만들기_모션",
            content = com.weldavo.pinto_smalto.compose.navigation.MakerNavigationContents.makeMotionContent
        )
        navigation.composable(
            "만들기_이벤트",
            content = com.weldavo.pinto_smalto.compose.navigation.MakerNavigationContents.makeEventContent
        )
        navigation.composable(
            "만들기_스탯",
            content = com.weldavo.pinto_smalto.compose.navigation.MakerNavigationContents.makeStatContent
        )

        // The !! here throws on a null route. After it, route is smart-cast to non-null, so the
        // next call needs no second check.
        navigation.characterNavigation(route!!)
        navigation.choiceNavigation(route)
    }
}
