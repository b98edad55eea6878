package com.weldavo.pinto_smalto.core.bean.model

/** Whether an account has registered its age (age verification done). */
enum class AuthState { Registed, UnRegisted }
