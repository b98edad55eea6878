/*
 * Four audio kinds; declaration order fixes ordinals 0 (Music) to 3 (Invalid).
 */
package com.weldavo.pinto_smalto.core.enums

enum class AudioType { Music, Effect, Voice, Invalid }
