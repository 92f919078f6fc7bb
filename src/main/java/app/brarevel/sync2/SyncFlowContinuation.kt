package app.brarevel.sync2
