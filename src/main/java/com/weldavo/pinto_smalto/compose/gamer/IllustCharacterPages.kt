/*
 * Builds two gallery screens in Compose: an event illustration grid and a pager of lead characters
 * with a tab row beneath it. IllustPage counts events with a positive date, sorts them newest
 * first and lays them out two per row through IllustImage, which treats a zero date as locked and
 * then covers the picture with IllustLockFilter. CharacterPage filters the cast down to one type
 * and hands the same PagerState to CharacterPager and CharacterTab. Because that state is shared,
 * swiping the pager moves the tab highlight, and tapping a tab scrolls the pager.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.animation.core.EaseInCubic
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.ScrollableTabRowWithNoInnerPadding
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelEvent
import com.weldavo.pinto_smalto.core.common.괄호_숫자_퍼센트
import com.weldavo.pinto_smalto.core.companion.dataImage
import com.weldavo.pinto_smalto.core.companion.getImageRequestBuilder
import com.weldavo.pinto_smalto.core.companion.toDate
import com.weldavo.pinto_smalto.core.enums.CastType
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.transformation.BustTransformation
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Dark overlay with a centered lock icon; its colour has alpha F0, so the picture underneath shows
 * only faintly. It fills whatever Box it is placed in, here the image box of a locked event.
 */
@Composable
fun IllustLockFilter() {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xF0202020)))
    {
        PintoIcon(R.drawable.ic_lock_illustration,
            Modifier.align(Alignment.Center))
    }
}

/**
 * One grid cell for an event: a square image on top of a caption strip. A date of 0 means the
 * event is locked.
 */
@Composable
fun IllustImage(event : ModelEvent) {
    // Starts at Size.Zero, so on the first frame the image box has zero height. After layout
    // reports the real width, the box recomposes with its height set to that width.
    var itemSize by remember { mutableStateOf(Size.Zero) }

    Column(
        modifier = Modifier.모서리_둥글게()
    ) {
        // Only the exact value 0 counts as locked; any other date unlocks the click and the
        // caption.
        val isLock = event.date == 0L
        val density = LocalDensity.current

        // The image box is kept square: its height follows its measured width
        Box(modifier = Modifier
            .onGloballyPositioned {
                coordinates -> itemSize = coordinates.size.toSize()
            }
            .height(with(density) {itemSize.width.toDp()}))
        {
            AsyncImage(
                model = ImageRequest.Builder(cxt())
                    .dataImage(event.res)
                    .build(),
                contentScale = ContentScale.Crop,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .클릭 {
                        // Locked cells ignore taps. Unlocked ones pass the event's res and the
                        // ordinal of ResType.이벤트 to Stage.갤러리_일러스트.navy.
                        if(!isLock) {
                            Stage.갤러리_일러스트
                                .navy(event.res, ResType.이벤트.ordinal)
                        }
                    },
            )

            // Drawn after the AsyncImage inside the same Box, so it sits on top of the image and
            // covers it completely.
            if(isLock) {
                IllustLockFilter()
            }
        }
        // The caption strip is always laid out, even when empty, so locked and unlocked cells keep
        // the same height in the grid.
        Column(
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .가로전체(40)
                .배경색(PintoColor.글색_통_7B7B7B_고정)
                .padding(horizontal = 8.dp)
        ) {
            if(!isLock) {
                PintoText(
                    text = event.title,
                    color = PintoColor.핀토_글씨_White
                )

                PintoText(
                    text = event.date.toDate(),
                    color = PintoColor.핀토_글씨_White,
                    fontSize = PintoDp.평문_12
                )
            }
        }
    }
}

/**
 * Grid of all events with a progress header. The map's keys are ignored; only its values are
 * shown.
 */
@Composable
fun IllustPage(events: HashMap<Long, ModelEvent>) {
    val eventSz = events.size
    // Counts events with a positive date. Example: dates 500, 0, 300, 0 and 120 give eventSee 4
    // and eventSz 5.
    val eventSee = events.count { it.value.date > 0L }

    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // With an empty map the header is skipped entirely, and the grid is empty too.
        if(events.size > 0) {
            // Receives the seen and total counts and is aligned to the end edge. Its content is
            // the plain "seen/total" text, such as "4/5".
            괄호_숫자_퍼센트(
                eventSee,
                eventSz,
                Modifier.align(Alignment.End)
            ) {
                PintoText(
                    text = "$eventSee/$eventSz"
                )
            }
        }

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            contentPadding = PaddingValues(vertical = 10.dp)
        ) {
            // Sorting by date descending puts the newest events first and pushes locked ones,
            // whose date is 0, after every positive date. Example: 300, 0, 500 becomes 500, 300,
            // 0.
            val entryList = events.values.sortedByDescending { it.date }.toList()

            items(entryList) {
                IllustImage(it)
            }
        }
    }
}

/**
 * Keeps only cast members whose type equals the ordinal of CastType.주연. The order of those members
 * follows the HashMap's value iteration order, which is not sorted.
 */
@Composable
fun CharacterPage(cast: HashMap<Long, CastModel>) {
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start
    ) {
        val castList = cast.values.filter {
            it.type == CastType.주연.ordinal
        }

        // The page-count lambda reads castList.size, so the pager's page count follows the
        // filtered list rather than the whole map.
        val pagerState = rememberPagerState { castList.size }

        // weight(1f) lets the pager take all the height the tab row leaves over, which keeps the
        // tabs at the bottom of the column.
        CharacterPager(
            cast = castList,
            pagerState = pagerState,
            modifier = Modifier.weight(1f)
        )

        CharacterTab(
            modelGalleryList = castList,
            pagerState = pagerState
        )
    }
}

/**
 * One tab per character, using the same PagerState as the pager. Page index i maps to
 * modelGalleryList[i], so the list must be the same one the pager received.
 */
@Composable
fun CharacterTab(
    modelGalleryList: List<CastModel>,
    pagerState: PagerState
) {
    // animateScrollToPage is a suspend function and onClick is not, so each tap launches the
    // scroll in this scope, which is tied to the composition.
    val coroutineScope = rememberCoroutineScope()
    val currentPage = pagerState.currentPage

    ScrollableTabRowWithNoInnerPadding(
        currentPage,
        Modifier.padding(horizontal = 7.5f.dp, vertical = 14.dp),
        Color.Transparent,
    ) {
        for (page in 0 until modelGalleryList.size) {
            Tab(
                selected = pagerState.currentPage == page,
                onClick = {
                    coroutineScope.launch {
                        // Scrolls over 400 ms with a cubic ease-in: the motion starts slowly and
                        // speeds up toward the target page.
                        pagerState.animateScrollToPage(
                            page,
                            animationSpec = tween(
                                durationMillis = 400,
                                easing = EaseInCubic
                            )
                        )
                    }
                },
                modifier = Modifier.padding(horizontal = 6.5f.dp)
            ) {
                // Reading currentPage here recomposes the label whenever the page settles. The
                // selected name uses the darker colour and every other name uses the grey one.
                val pageSelected = page == pagerState.currentPage

                PintoText(
                    text = modelGalleryList[page].name,
                    color = if (pageSelected) {
                        PintoColor.글색_진_4B4B4B
                    } else {
                        PintoColor.글색_통_7B7B7B_고정
                    },
                )
            }
        }
    }
}

/**
 * Each page shows one character: a rounded banner with a portrait, then the name, then the bio.
 */
@Composable
fun CharacterPager(
    cast: List<CastModel>,
    pagerState: PagerState,
    modifier: Modifier
) {
    HorizontalPager(
        state = pagerState,
        pageSpacing = 14.dp,
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) { current ->
        val model = cast[current]

        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            띄움_세로(24)

            // The banner's height is its width divided by 1.777777778; a 320 dp wide banner is
            // about 180 dp tall. It is filled with the character's own colour behind the portrait.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .aspectRatio(1.777777778f)
                    .background(
                        Color(model.color),
                        RoundedCornerShape(
                            PintoDp.모서리_둥글게_5.dp()
                        )
                    )
            ) {
                // Falls back to -10000 when the character has no image
                val image = if (model.res.size > 0) model.res[0] else -10000L

                AsyncImage(
                    model = image.getImageRequestBuilder().transformations(BustTransformation()).build(),
                    contentDescription = null,
                    // The portrait opens the character's full image.
                    modifier = Modifier.fillMaxSize().클릭 {
                        // The click handler checks against the same sentinel as the fallback
                        // above, so a character with no image makes no call.
                        if (image != -10000L) Stage.갤러리_일러스트.navy(image, ResType.캐릭터.ordinal)
                    },
                    contentScale = ContentScale.FillHeight
                )
            }

            띄움_세로(24)
            PintoText(
                text = model.name,
                fontSize = PintoDp.제목_20,
                color = PintoColor.글색_진_4B4B4B,
                fontWeight = FontWeight.Bold,
            )

            띄움_세로(10)

            // The bio scrolls on its own inside the page, so long text does not push the layout
            // past the pager's height.
            PintoText(
                text = model.bio,
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                textAlign = TextAlign.Start
            )
        }
    }
}
