package app.model

// The values are only checked for null; nothing is stored.
class ErrorReport(desc:String,msg:String,page:String)
