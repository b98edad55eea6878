package com.weldavo.pinto_smalto.core.bean.model.comment

/** What comments and replies share. parenKey is the comment a reply answers (-10000L for a comment). */
abstract class AbsComment {
    abstract val comKey: Long
    abstract val note: String
    abstract val usrKey: Long
    abstract val usrName: String
    abstract val dateTime: Long
    abstract val bravoCnt: Int
    abstract val bravoYn: Int
    abstract val bravoMaker: Int
    abstract val isEdit: Int
    abstract val spoil: Int?
    open val parenKey: Long get() = -10000L
}
