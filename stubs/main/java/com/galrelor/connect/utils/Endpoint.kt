// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils): the endpoint set is the environment's config.
package com.galrelor.connect.utils

typealias Endpoint = ConnectConfig
