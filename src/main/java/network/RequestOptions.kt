package network

/** Options of one panel request; a plain request, as the category loads make it, sets none. */
class RequestOptions
