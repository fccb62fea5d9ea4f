package app.model

class CoverInfo
