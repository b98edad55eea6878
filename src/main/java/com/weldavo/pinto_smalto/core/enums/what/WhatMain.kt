package com.weldavo.pinto_smalto.core.enums.what

import com.weldavo.pinto_smalto.core.enums.PintoHand

/** Messages for MainActivity's handler; the ordinal is the message's what. */
enum class WhatMain {
    공유_게임;

    fun whatObj(obj: Any?) = PintoHand.MAIN.whatObj(ordinal, obj)
}
