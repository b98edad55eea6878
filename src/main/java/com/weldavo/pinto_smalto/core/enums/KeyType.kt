package com.weldavo.pinto_smalto.core.enums

/** Positions of the keys in the server's key list of a user. */
enum class KeyType { S3_ACCOUNT_KEY, S3_SECRET_KEY, FCM_SECRET_KEY }
