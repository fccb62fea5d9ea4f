package com.elritix.common.transform

typealias SingleExceptionTransformer<T> = SingleErrorResolver<T>
