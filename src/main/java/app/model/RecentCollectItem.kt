package app.model

class RecentCollectItem
