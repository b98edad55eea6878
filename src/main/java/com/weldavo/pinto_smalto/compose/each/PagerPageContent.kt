/*
 * Renders one pager page as a four-column grid of 48dp circular face images, one for each resource
 * id in pages[page]. The pager supplies the page index, and pages holds the ids grouped by page,
 * so the index must be in range. Tapping an image calls unit with that image's id.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.core.companion.getImageRequestBuilder
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.transformation.HeadTransformation

internal class PagerPageContent constructor(
  private val pages: List<List<Long>>,
  private val unit: (Long)->Unit
) {
  @Composable
  operator fun invoke(pagerScope: PagerScope, page: Int) {
    // With Fixed(4), a page of 6 ids shows a full row of 4 and then a row of 2, and SpaceBetween
    // spreads the rows over the full height.
    LazyVerticalGrid(
      modifier = Modifier.fillMaxSize(),
      columns = GridCells.Fixed(4),
      verticalArrangement = Arrangement.SpaceBetween,
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      content = {
        items(
          count = pages[page].size,
          contentType = { null }
        ) {

          // Here it is the index within this page, so the id comes from the same inner list that
          // set count.
          val resourceId = pages[page][it]

          // The request is sized by getPixelSizeWithDp and passes through HeadTransformation. The
          // modifier comes from 클릭, which gets a 48dp circle-clipped modifier and a handler that
          // calls unit with this id.
          얼굴2(
            faceData = PintoFile.리소스.getUrl(resourceId).getImageRequestBuilder()
              .size(getPixelSizeWithDp(48.0f, ratio = 3.0f, scale = 5.3333335f))
              .transformations(HeadTransformation())
              .build(),
            modifier = 클릭(
              modifier = Modifier.size(48.dp).clip(CircleShape),
              onClick = {

                unit(resourceId)
              }
            )
          )

        }

      }
    )
  }
}
