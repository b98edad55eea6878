package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.bean.PreviewVo

class PreviewItemContentType(private val items: List<PreviewVo>) : (Int) -> Any? {
    // Every item shares the same (null) content type; the lookup still checks the index
    override fun invoke(position: Int): Any? {
        // This read throws for an out-of-range index, and its value is discarded.
        items[position]
        return null
    }
}
